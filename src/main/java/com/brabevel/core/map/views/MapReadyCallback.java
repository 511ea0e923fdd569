/*
 * Serves two roles for one PTRMapFragment. As a Mapbox map-ready callback it calls setup or loaded
 * handling, depending on kind. As a Function1 over listeners it tells each MapEventsListener that
 * loading ended. The Function1 role ignores kind, so one instance can do both.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.management.PTRListener;
import com.brabevel.core.map.models.events_listeners.MapEventsListener;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the Mapbox map-ready event to the PTRMapFragment handler selected by kind.
 * As an advertise step, it notifies only listeners that are MapEventsListener; others are skipped.
 */
public final class MapReadyCallback implements OnMapReadyCallback, Function1<PTRListener, Unit> {
    public final int kind;
    public final PTRMapFragment fragment;

    public MapReadyCallback(PTRMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Defaults to kind 0, so map-ready events from this constructor go to the setup handler.
     */
    public MapReadyCallback(PTRMapFragment fragment) {
        this(fragment, 0);
    }

    @Override
    public final Unit invoke(PTRListener listener) {
        if (listener instanceof MapEventsListener) {
            ((MapEventsListener) listener).mapDidEndLoading(this.fragment);
        }
        // The return value is Unit whether or not the listener was notified.
        return Unit.INSTANCE;
    }

    @Override
    public final void onMapReady(MapboxMap mapboxMap) {
        int kind = this.kind;
        PTRMapFragment fragment = this.fragment;
        // Any non-zero kind routes the ready map to the loaded handler rather than to setup.
        switch (kind) {
            case 0: {
                PTRMapFragment.setupMap(fragment, mapboxMap);
                return;
            }
            default: {
                PTRMapFragment.onMapLoaded(fragment, mapboxMap);
            }
        }
    }
}

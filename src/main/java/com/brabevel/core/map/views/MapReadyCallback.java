package com.brabevel.core.map.views;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

/**
 * Forwards the Mapbox map-ready event to the PTRMapFragment handler selected by kind.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final int kind;
    public final PTRMapFragment fragment;

    public MapReadyCallback(PTRMapFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(MapboxMap mapboxMap) {
        int kind = this.kind;
        PTRMapFragment fragment = this.fragment;
        // One class serves two registrations. Kind 0 treats the ready event as the moment to set
        // the map up, and any other kind treats the same event as map loaded.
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

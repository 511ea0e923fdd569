/*
 * Reads a value from a target object on demand through Callable. Kinds 0 to 2 cast the target to
 * PTRMapFragment and return its state, config or layers.
 */
package com.brabevel.core.map.views;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.concurrent.Callable;

/**
 * Callable that reads state from a PTRMapFragment or a MapboxMap; kind selects the handler.
 */
public final class MapCallable implements Callable {
    public final int kind;
    public final Object target;

    public MapCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                return PTRMapFragment.fetchMapState((PTRMapFragment) target);
            }
            case 1: {
                return PTRMapFragment.fetchMapConfig((PTRMapFragment) target);
            }
            case 2: {
                return PTRMapFragment.fetchMapLayers((PTRMapFragment) target);
            }
        }
        // Every other kind expects a MapboxMap target and returns its camera position. Passing a
        // PTRMapFragment here throws ClassCastException.
        return PTRMapFragment.fetchCameraPosition((MapboxMap) target);
    }
}

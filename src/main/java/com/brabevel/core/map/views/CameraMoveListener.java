/*
 * Stateless listener that hands the Mapbox camera-move reason code unchanged to a static
 * PTRMapFragment method.
 */
package com.brabevel.core.map.views;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/** Forwards camera move start events to PTRMapFragment. */
public final class CameraMoveListener implements MapboxMap.OnCameraMoveStartedListener {
    public CameraMoveListener() {
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        PTRMapFragment.notifyCameraMoveStarted(reason);
    }
}

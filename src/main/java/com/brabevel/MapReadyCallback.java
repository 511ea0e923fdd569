package com.brabevel;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.pathfinding.model.Path;

/**
 * Runs one deferred action once the map is ready. kind picks the action and fixes the types owner
 * and argument must have.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public MapReadyCallback(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onMapReady(MapboxMap map) {
        // kind selects which map action runs once the map is ready
        switch (this.kind) {
            case 0:
                PathOverlayController.renderPathLayer((PathOverlayController)owner, (Path)argument, map);
                break;
            case 1:
                MapAnnotationManager.clearAnnotationsOnMap((MapAnnotationManager)owner, (kotlin.jvm.functions.Function0)argument, map);
                break;
            case 2:
                MapAnnotationManager.initMarkerViewManager((MapAnnotationManager)owner, (MapView)argument, map);
                break;
            // Any kind other than 0, 1 or 2 applies a level, so owner must be a MapDataWorker
            // and argument a Level. A wrong type throws ClassCastException here.
            default:
                MapDataWorker.applyLevelToLayers((MapDataWorker)owner, (Level)argument, map);
        }

    }

    public final int kind;
    public final Object owner;
    public final Object argument;
}

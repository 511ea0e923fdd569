/*
 * Completes one camera update request. Both outcomes invoke the request's onComplete, and a
 * fly-over request also tells the map fragment, reached through CameraRegistry's weak reference,
 * that the fly-over ended.
 */
package com.brabevel;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.brabevel.core.map.helpers.PTRCameraUpdateRequest;
import com.brabevel.core.map.models.CameraRequestType;
import com.brabevel.core.map.views.PTRMapFragment;

import java.lang.ref.Reference;

/**
 * Reports the result of a camera update request to its onComplete callback,
 * records the final camera position and ends a fly-over on the map fragment.
 */
public final class CameraCallback implements MapboxMap.CancelableCallback {
    final PTRCameraUpdateRequest request;

    public CameraCallback(PTRCameraUpdateRequest request) {
        this.request = request;
    }

    @Override
    public final void onCancel() {
        ((kotlin.jvm.functions.Function1) request.getOnComplete()).invoke("cancelled camera operation");

        // The fly-over end is signalled after onComplete, and only while both the reference and
        // the fragment still exist.
        if (request.getCameraRequestType() == CameraRequestType.FlyOver) {
            Reference weakReference = CameraRegistry.getMapFragment();
            if (weakReference != null) {
                PTRMapFragment mapFragment = (PTRMapFragment) weakReference.get();

                if (mapFragment != null)
                    mapFragment.onFlyoverFinish$app();
            }
        }
    }

    @Override
    public final void onFinish() {
        Reference mapboxMap = CameraRegistry.getMapReference();
        MapboxMap map;
        CameraPosition position;
        // Records where the camera animation stopped. If the map is gone, null is stored, which
        // clears the last position.
        if (mapboxMap != null && (map = (MapboxMap) mapboxMap.get()) != null) {
            position = map.getCameraPosition();
        } else {
            position = null;
        }
        // Saved before onComplete runs; onComplete then gets null instead of onCancel's message.
        CameraRegistry.setLastCameraPosition(position);
        ((kotlin.jvm.functions.Function1) request.getOnComplete()).invoke(null);

        if (request.getCameraRequestType() == CameraRequestType.FlyOver) {
            Reference weakReference = CameraRegistry.getMapFragment();
            if (weakReference != null) {
                PTRMapFragment mapFragment = (PTRMapFragment) weakReference.get();

                if (mapFragment != null)
                    mapFragment.onFlyoverFinish$app();
            }
        }
    }
}

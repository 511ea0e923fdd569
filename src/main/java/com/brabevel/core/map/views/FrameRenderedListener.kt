package com.brabevel.core.map.views

import com.mapbox.mapboxsdk.maps.MapView
import com.brabevel.CameraRegistry
import com.brabevel.core.map.models.PTRBaseError

class FrameRenderedListener(
        private val mapFragment: PTRMapFragment,
        private val callback: ((PTRBaseError?) -> Unit)?
): MapView.OnDidFinishRenderingFrameListener {
    override fun onDidFinishRenderingFrame(fullyRendered: Boolean) {
        // Only finish once the frame is fully rendered and the camera is no longer moving
        if (fullyRendered && !CameraRegistry.getCameraBusy().get()) {
            // Stopping the timeout and detaching before the callback keeps later frames from
            // calling it again.
            mapFragment.loadTileTimeoutRunner?.cancel(true)
            mapFragment.mapView?.removeOnDidFinishRenderingFrameListener(this)
            callback?.invoke(null)
        }
    }

}

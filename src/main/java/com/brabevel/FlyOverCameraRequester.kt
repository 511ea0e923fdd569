/*
 * Continues a camera step. A string from the earlier step is passed straight on; otherwise a
 * fly-over camera update centred on the bounds is queued, carrying the same callback.
 */
package com.brabevel

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.brabevel.core.map.helpers.PTRCameraUpdate
import com.brabevel.core.map.helpers.PTRCameraUpdateRequest
import com.brabevel.core.map.models.CameraRequestType
import com.brabevel.core.map.views.PTRMapFragment

internal class FlyOverCameraRequester(
    private val bounds: LatLngBounds,
    private val zoom: Double,
    private val callback: (String?) -> Unit,
) : (String?) -> Unit {
    // A non-null value goes straight to the callback; otherwise a fly-over camera update is queued.
    override fun invoke(s: String?) {
        if (s != null) {
            this.callback(s)
        } else {
            // Heading comes from the fragment and tilt from the registry, and zoom is raised by
            // 0.1 over the given value; for example, 15.0 becomes 15.1.
            val update = PTRCameraUpdate(
                PTRMapFragment.getFlyOverAnimationHeading(),
                this.bounds.center,
                CameraRegistry.getFlyOverTiltAngle(),
                this.zoom + 0.1,
            )
            val request = PTRCameraUpdateRequest(update, CameraRequestType.FlyOver, this.callback)
            // The request is added only when the map widget's ready handler runs it; if the
            // fragment, widget or handler is missing, nothing is queued and this callback is never
            // called.
            CameraRegistry.getMapFragment()?.get()?.mapWidget?.get()?.obReadyTaskHandler?.handle { CameraRegistry.addCameraRequest(request) }
        }
    }
}

/*
 * Continues a tilted focus on a POI once an earlier step reports its result. An error goes to the
 * optional callback on the fragment's executor service. Success starts a second, unanimated focus,
 * whose own result reaches the same callback through TiltedFocusRetryCallback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.poi.models.Poi

/**
 * Callback that focuses on a poi on success and dispatches error to [callback] on failure.
 */
internal class TiltedFocusOnPoiCallback(
    private val fragment: PTRMapWidgetFragment,
    private val poi: Poi,
    private val tiltAngle: Double,
    private val callback: ((PTRBaseError?) -> Unit)?
) : (PTRBaseError?) -> Unit {

    override fun invoke(error: PTRBaseError?) {
        if (error != null) {
            fragment.executorService.submit(
                Runnable { invokeCallbackIfPresent(callback, error) }
            )
        } else {
            // Rotation comes from the fragment's quickAccessTiltAngleInDegrees and tilt from the
            // constructor. If the map fragment is null, no focus happens and the callback is never
            // called.
            fragment.mapFragment?.focus(
                latitude = poi.location.lat,
                longitude = poi.location.lon,
                rotation = fragment.quickAccessTiltAngleInDegrees,
                tiltAngle = tiltAngle,
                animate = false,
                completion = TiltedFocusRetryCallback(
                    callback = callback,
                    fragment = fragment
                )
            )
        }
    }

    companion object {

        private fun invokeCallbackIfPresent(
            callback: ((PTRBaseError?) -> Unit)?,
            error: PTRBaseError?
        ) {
            callback?.invoke(error)
        }
    }
}

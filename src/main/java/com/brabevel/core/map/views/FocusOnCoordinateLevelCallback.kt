/*
 * Completion handler for showing the level during a coordinate focus. On error it reports a
 * NoLevel failure at the Level stage with the retry action. On success it zooms the map to the
 * stored coordinate and hands the caller's callback to the zoom, so the result arrives only after
 * the zoom.
 */
package com.brabevel.core.map.views

import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorIntent

class FocusOnCoordinateLevelCallback(
    private val fragment: PTRMapWidgetFragment,
    private val lat: Double,
    private val lng: Double,
    private val callback: (String?) -> Unit,
    private val action: () -> Unit
) : (PTRBaseError?) -> Unit {
    override fun invoke(error: PTRBaseError?) {
        // Returning here means a failed level show never starts the zoom.
        error?.let {
            val ptrError = PTRError.NoLevel
            ptrError.ptrUIError = PTRUIError(it.cause).apply {
                errorIntent = ErrorIntent.SHOW_LEVEL
                setAsShowApiError(SHOW_API_STAGES.Level, action)
            }
            fragment.handleFailure(ptrError, callback)
            return
        }
        // Padding is four zeros. If mapFragment is null, no zoom runs and this class never calls
        // the callback.
        fragment.mapFragment?.zoomToLocation(
            point = GeoPoint(lat, lng),
            padding = DoubleArray(4),
            callback = callback
        )
        // The no-op passed to advertise invokes no listener method.
        fragment.advertise { }
    }
}

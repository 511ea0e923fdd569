/*
 * Reports a failure carrying a fixed message to each location engine callback it is applied to.
 */
package com.brabevel

import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback

class LocationFailureNotifier(private val message: String): (LocationEngineCallback<*>) -> Unit {
    override fun invoke(element: LocationEngineCallback<*>) {
        element.onFailure(RuntimeException(message))
    }
}

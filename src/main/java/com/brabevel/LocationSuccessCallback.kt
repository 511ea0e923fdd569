/*
 * Reports one stored calculated location to each location engine callback it is invoked with, as a
 * successful LocationEngineResult built from its Android Location form.
 */
package com.brabevel

import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import com.brabevel.core.positioning.model.CalculatedLocation

internal class LocationSuccessCallback(private val location: CalculatedLocation) :
    (LocationEngineCallback<LocationEngineResult>) -> Unit {

    override fun invoke(callback: LocationEngineCallback<LocationEngineResult>) {
        callback.onSuccess(LocationEngineResult.create(location.toAndroidLocation()))
    }
}

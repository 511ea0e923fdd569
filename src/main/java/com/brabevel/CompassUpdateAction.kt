/*
 * Pushes a calculated location's heading to a MapLibre compass listener, converting the angle with
 * Utils.mapAngleFromSDKToMaplibre.
 */
package com.brabevel

import android.hardware.SensorManager
import com.mapbox.mapboxsdk.location.CompassListener
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.Utils

private class CompassUpdateAction(private val location: CalculatedLocation) : (CompassListener) -> Unit {

    override fun invoke(compassListener: CompassListener) {
        compassListener.onCompassChanged(Utils.mapAngleFromSDKToMaplibre(location.heading).toFloat())
        // Only the INVALID_FLOAT marker makes accuracy unreliable; every other headingAccuracy
        // value is reported as high, however large.
        compassListener.onCompassAccuracyChange(if (location.headingAccuracy == PositioningTypes.INVALID_FLOAT.toDouble()) SensorManager.SENSOR_STATUS_UNRELIABLE else SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
    }
}

/*
 * Resets each compass listener it is invoked with to heading zero and unreliable accuracy; it
 * holds no state of its own.
 */
package com.brabevel

import android.hardware.SensorManager
import com.mapbox.mapboxsdk.location.CompassListener

internal object ResetCompassListener : (CompassListener) -> Unit {
    override fun invoke(listener: CompassListener) {
        listener.onCompassChanged(0f)
        listener.onCompassAccuracyChange(SensorManager.SENSOR_STATUS_UNRELIABLE)
    }
}

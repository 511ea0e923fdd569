/*
 * Pairs a charging state code with a battery level between 0 and 1 inclusive.
 */
package com.brabevel.core.management.models

import androidx.annotation.FloatRange
import androidx.annotation.IntDef

class BatteryInfo(
    @ChargingState val chargingState: Int,
    @FloatRange(
        from = MIN_BATTERY_LEVEL.toDouble(),
        to = MAX_BATTERY_LEVEL.toDouble(),
        fromInclusive = true,
        toInclusive = true
    )
    val batteryLevel: Float
) {
    @IntDef(
        ChargingState.UNKNOWN,
        ChargingState.NOT_CHARGING,
        ChargingState.AC_CHARGING,
        ChargingState.USB_CHARGING,
        ChargingState.WIRELESS_CHARGING
    )
    /**
     * SOURCE retention keeps these checks at compile and lint time only, so any Int can still be
     * passed at runtime; the FloatRange bounds on batteryLevel are likewise not enforced while the
     * app runs.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChargingState {
        companion object {
            const val UNKNOWN = 0
            const val NOT_CHARGING = 1
            const val AC_CHARGING = 2
            const val USB_CHARGING = 3
            const val WIRELESS_CHARGING = 4
        }
    }

    /**
     * Used only as the FloatRange bounds on batteryLevel.
     */
    companion object {
        private const val MIN_BATTERY_LEVEL = 0f
        private const val MAX_BATTERY_LEVEL = 1f
    }
}

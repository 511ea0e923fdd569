package com.brabevel.core.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.brabevel.core.management.models.BatteryInfo
import com.brabevel.core.management.models.BatteryInfo.ChargingState

/**
 * Reads the battery's state from the sticky battery broadcast.
 */
object BatteryUtils {

    /**
     * The charge as a fraction from 0 to 1 and how the device is charging; an unreadable battery
     * gives level 0 and an unknown charging state.
     */
    @JvmStatic
    fun obtainBatteryInfo(context: Context): BatteryInfo {
        val status: Intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?: return BatteryInfo(ChargingState.UNKNOWN, 0f)
        val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val fraction = if (level >= 0 && scale > 0) (level.toFloat() / scale).coerceIn(0f, 1f) else 0f
        val chargingState = when (status.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            0 -> ChargingState.NOT_CHARGING
            BatteryManager.BATTERY_PLUGGED_AC -> ChargingState.AC_CHARGING
            BatteryManager.BATTERY_PLUGGED_USB -> ChargingState.USB_CHARGING
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> ChargingState.WIRELESS_CHARGING
            else -> ChargingState.UNKNOWN
        }
        return BatteryInfo(chargingState, fraction)
    }
}

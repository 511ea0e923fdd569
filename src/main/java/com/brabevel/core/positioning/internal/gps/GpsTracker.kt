package com.brabevel.core.positioning.internal.gps

import android.location.Location

/**
 * Follows the device's GPS location.
 */
interface GpsTracker {

    /**
     * Listener interface for [GpsTracker].
     */
    interface Listener {
        fun onGpsLocationReceived(location: Location)
    }
}

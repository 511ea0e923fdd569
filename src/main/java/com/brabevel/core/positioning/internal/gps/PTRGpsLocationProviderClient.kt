package com.brabevel.core.positioning.internal.gps

import android.location.Location

/**
 * Gives GPS locations to its listeners.
 */
interface PTRGpsLocationProviderClient {

    /**
     * Listener interface for [PTRGpsLocationProviderClient].
     */
    interface Listener {
        fun onGpsLocationReceived(location: Location)
    }
}

package com.brabevel

import android.location.Location
import com.brabevel.core.positioning.internal.gps.GpsTracker.Listener

/**
 * Delivers one GPS location to a GPS tracker [Listener].
 */
private class GpsLocationDispatchAction(
    private val location: Location
) : Function1<Listener, Unit> {

    /**
     * Runs once per listener, and each call passes the location given at construction.
     */
    override fun invoke(listener: Listener) {
        listener.onGpsLocationReceived(location)
    }

}

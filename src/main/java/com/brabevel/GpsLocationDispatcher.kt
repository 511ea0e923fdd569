/*
 * Delivers one fixed GPS location to each listener it is applied to, through
 * onGpsLocationReceived.
 */
package com.brabevel

import android.location.Location
import com.brabevel.core.positioning.internal.gps.PTRGpsLocationProviderClient.Listener

internal class GpsLocationDispatcher(
    private val location: Location,
) : (Listener) -> Unit {
    override fun invoke(listener: Listener) {
        listener.onGpsLocationReceived(this.location)
    }
}

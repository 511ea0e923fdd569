/*
 * Tells tracking-mode listeners that the user location was detected, and forwards the availability
 * flag given at construction unchanged.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener

private class UserLocationDetectedAction(
    private val available: Boolean
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is TrackingModeEventsListener) {
            listener.handleUserLocationDetected(available)
        }
    }
}

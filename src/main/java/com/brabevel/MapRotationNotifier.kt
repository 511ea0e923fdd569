/*
 * A stateless singleton that reports a map rotation to tracking mode event listeners and ignores
 * every other listener type.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener

internal object MapRotationNotifier : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is TrackingModeEventsListener) {
            listener.handleMapRotation()
        }
    }
}

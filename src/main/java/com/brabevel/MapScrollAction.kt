/*
 * Tells tracking-mode listeners that the map was scrolled; listeners of any other type receive
 * nothing.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener

private object MapScrollAction : Function1<PTRListener, Unit> {
    override fun invoke(listener: PTRListener) {
        if (listener is TrackingModeEventsListener) {
            listener.handleMapScroll()
        }
    }
}

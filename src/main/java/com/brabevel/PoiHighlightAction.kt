/*
 * Calls handlePoiHighlighted on tracking-mode listeners only; this stateless object carries no
 * data about which Poi.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener

private object PoiHighlightAction : Function1<PTRListener, Unit> {
    override fun invoke(listener: PTRListener) {
        if (listener is TrackingModeEventsListener) {
            listener.handlePoiHighlighted()
        }
    }
}

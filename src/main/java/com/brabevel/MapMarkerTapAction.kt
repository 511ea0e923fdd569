/*
 * Forwards a tapped map marker to a listener, but only when that listener handles map events.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.map.models.events_listeners.MapEventsListener

private class MapMarkerTapAction(private val marker: PTRMapViewMarker) : Function1<PTRListener, Unit> {
    override fun invoke(listener: PTRListener) {
        // Other listener types are skipped without any notice.
        if (listener is MapEventsListener) {
            listener.mapDidReceiveTapOnMarker(marker)
        }
    }
}

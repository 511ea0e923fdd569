/*
 * Forwards a Poi and its quick access marker index to map event listeners, and passes the index
 * through unchanged.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.poi.models.Poi

private class QuickAccessTapAction(
    private val poi: Poi,
    private val index: Int
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.onMapDidReceiveTapOnQuickAccessMarker(poi, index)
        }
    }
}

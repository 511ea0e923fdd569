/*
 * Passes a map fragment and its new zoom level to listeners that handle map events, and skips
 * every other listener type.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

private class MapZoomAction(
    private val view: PTRMapFragment,
    private val level: Double
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidZoom(view, level)
        }
    }
}

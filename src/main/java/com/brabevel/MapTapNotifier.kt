/*
 * Reports a map tap, with the captured fragment and captured calculated location, to a listener
 * that is a map events listener; other listeners are skipped.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.positioning.model.CalculatedLocation

internal class MapTapNotifier(
    private val fragment: PTRMapFragment,
    private val location: CalculatedLocation,
) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidReceiveTap(fragment, location)
        }
    }
}

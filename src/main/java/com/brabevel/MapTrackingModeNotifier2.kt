/*
 * Passes the fragment and the old and new tracking modes, in that order, to each MapEventsListener
 * it is invoked with. Other listener types are ignored.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class MapTrackingModeNotifier2(
    private val fragment: PTRMapFragment,
    private val oldTrackingMode: MapTrackingMode,
    private val newTrackingMode: MapTrackingMode
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidChangeTrackingMode(fragment, oldTrackingMode, newTrackingMode)
        }
    }
}

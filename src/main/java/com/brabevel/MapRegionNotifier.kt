/*
 * Reports a region change to a listener, with a flag saying whether a level change caused it.
 * Listeners that are not MapEventsListener receive nothing.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class MapRegionNotifier(
    private val fragment: PTRMapFragment,
    private val isLevelChange: Boolean
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidChangeRegion(fragment, isLevelChange)
        }
    }
}

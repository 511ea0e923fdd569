/*
 * Reports a tap on the captured building, with the captured map fragment, to a listener that is a
 * map events listener; other listener types receive nothing.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Building
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class MapBuildingTapNotifier(
    private val fragment: PTRMapFragment,
    private val building: Building,
) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidReceiveTapOnBuilding(fragment, building)
        }
    }
}

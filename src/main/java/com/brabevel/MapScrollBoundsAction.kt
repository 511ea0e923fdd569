/*
 * Reports the bounds a map fragment scrolled to, and delivers them only to listeners that handle
 * map events.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRMapViewBounds
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

private class MapScrollBoundsAction(
    private val view: PTRMapFragment,
    private val bounds: PTRMapViewBounds
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        // The type check lets one action run over a mixed list of listeners.
        if (listener is MapEventsListener) {
            listener.mapDidScrollTo(view, bounds)
        }
    }
}

/*
 * Passes a map fragment and its rotation in degrees to listeners that handle map events, and
 * ignores every other listener.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

private class MapRotateAction(
    private val view: PTRMapFragment,
    private val degrees: Double
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidRotate(view, degrees)
        }
    }
}

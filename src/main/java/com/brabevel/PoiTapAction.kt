/*
 * Delivers a tapped Poi, together with the map fragment it was tapped on, to listeners that handle
 * map events; others are ignored.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.poi.models.Poi

private class PoiTapAction(
    private val view: PTRMapFragment,
    private val poi: Poi
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidReceiveTapOnPoi(view, poi)
        }
    }
}

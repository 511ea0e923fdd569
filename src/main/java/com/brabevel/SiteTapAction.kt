/*
 * Passes a tapped site and the map fragment showing it to listeners that handle map events;
 * listeners of other types are skipped.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

private class SiteTapAction(
    private val view: PTRMapFragment,
    private val site: Site
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidReceiveTapOnSite(view, site)
        }
    }
}

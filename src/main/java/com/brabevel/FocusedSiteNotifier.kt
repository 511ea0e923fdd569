/*
 * Carries a focused-site event to one listener per call. The stored fragment, site and buildings
 * are delivered only when the listener is a MapEventsListener, and every other listener type is
 * ignored.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class FocusedSiteNotifier(
    private val fragment: PTRMapFragment,
    private val focusedSite: Site,
    private val buildings: List<Building>
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidDetectFocusedSite(fragment, focusedSite, buildings)
        }
    }
}

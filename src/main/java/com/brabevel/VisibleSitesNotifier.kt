/*
 * Hands the fragment and the lists of visible sites and buildings to a listener through
 * mapDidDetectVisibleSites, but only when that listener is a MapEventsListener.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class VisibleSitesNotifier(
    private val fragment: PTRMapFragment,
    private val sites: List<Site>,
    private val buildings: List<Building>
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidDetectVisibleSites(fragment, sites, buildings)
        }
    }
}

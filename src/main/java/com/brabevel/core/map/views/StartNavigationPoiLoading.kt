/*
 * Marks the POI details view as loading on each PoiDetailEventsListener, only when the navigation
 * target is a Poi; StartNavigationCallback clears the same state afterwards.
 */
package com.brabevel.core.map.views

import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.LocationAware

class StartNavigationPoiLoading(
        private val aware: LocationAware,
        private val binding: FragmentMapWidgetBinding) : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        if (aware !is Poi) return
        (listener as? PoiDetailEventsListener)?.setLoading(binding.poiDetailsView, true)
    }

}

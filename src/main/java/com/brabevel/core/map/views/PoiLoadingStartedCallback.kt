/*
 * Puts the POI details view held by the binding into a loading state, for each advertised listener
 * that handles POI detail events.
 */
package com.brabevel.core.map.views

import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener

/**
 * Callback that sets POI details view to loading state.
 */
internal class PoiLoadingStartedCallback(
    private val binding: FragmentMapWidgetBinding
) : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        if (listener is PoiDetailEventsListener) {
            // PoiLoadingFinishedCallback passes false for the same view.
            listener.setLoading(binding.poiDetailsView, true)
        }
    }
}

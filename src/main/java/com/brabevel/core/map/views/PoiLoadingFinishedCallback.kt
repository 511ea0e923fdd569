/*
 * Ends the loading state of the POI details view held by the binding, for each advertised listener
 * that handles POI detail events.
 */
package com.brabevel.core.map.views

import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener

/**
 * Callback that ends the loading state on POI details view.
 */
internal class PoiLoadingFinishedCallback(
    private val binding: FragmentMapWidgetBinding
) : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        if (listener is PoiDetailEventsListener) {
            // Passing false undoes the true set by PoiLoadingStartedCallback.
            listener.setLoading(binding.poiDetailsView, false)
        }
    }
}

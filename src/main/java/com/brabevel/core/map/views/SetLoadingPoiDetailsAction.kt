/*
 * Sets the POI details view's bottom button from a loading flag: for a PoiDetailEventsListener the
 * button is disabled while loading and enabled otherwise, and other listeners are ignored.
 */
package com.brabevel.core.map.views

import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener

internal class SetLoadingPoiDetailsAction(
    private val binding: FragmentMapWidgetBinding,
    private val loading: Boolean,
) : (PTRListener) -> Unit {
    override fun invoke(ptrListener: PTRListener) {
        (ptrListener as? PoiDetailEventsListener)?.setBottomButtonEnabled(binding.poiDetailsView, !loading)
    }
}

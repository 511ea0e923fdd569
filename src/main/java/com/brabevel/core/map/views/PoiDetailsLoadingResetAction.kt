/*
 * Applied to a PTRListener, switches the loading state of the bound poiDetailsView off. The switch
 * happens only if the listener is a PoiDetailEventsListener; the safe cast skips any other
 * listener type.
 */
package com.brabevel.core.map.views

import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener

internal class PoiDetailsLoadingResetAction(private val binding: FragmentMapWidgetBinding) : (PTRListener) -> Unit {
    override fun invoke(it: PTRListener) {
        (it as? PoiDetailEventsListener)?.setLoading(binding.poiDetailsView, false)
    }
}

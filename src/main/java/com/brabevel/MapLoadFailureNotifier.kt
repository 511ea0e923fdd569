/*
 * Reports that the captured fragment failed to load to map events listeners. A fresh Exception is
 * built from the stored message on each call.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class MapLoadFailureNotifier(
    private val fragment: PTRMapFragment,
    private val message: String,
) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidFailToLoad(fragment, Exception(message))
        }
    }
}

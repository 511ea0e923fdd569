package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener

/**
 * Notifies only listeners that are MapEventsListener; others are skipped.
 */
internal class MapReadyCallback(private val mapFragment: PTRMapFragment): (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? MapEventsListener)?.mapDidEndLoading(mapFragment)
    }
}

package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener
import com.brabevel.core.positioning.model.CalculatedLocation

/**
 * Listener for the user's location updates on the map.
 */
interface LocationUpdatesEventsListener : PTRListener {
    fun handleLocationUpdate(location: CalculatedLocation?) {}
    fun handleMapLevelChange() {}
    fun handleMapTrackingModeChange() {}
}

/*
 * Sends the stored calculated location, which may be null, to listeners that handle location
 * updates; other listener types are skipped.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.LocationUpdatesEventsListener
import com.brabevel.core.positioning.model.CalculatedLocation

internal class LocationUpdateNotifier(
    private val location: CalculatedLocation?,
) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? LocationUpdatesEventsListener)?.handleLocationUpdate(this.location)
    }
}

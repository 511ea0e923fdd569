/*
 * Tells location update listeners that the map level changed; listeners of any other type get no
 * call.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.LocationUpdatesEventsListener

internal object MapLevelChangeNotifier : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? LocationUpdatesEventsListener)?.handleMapLevelChange()
    }
}

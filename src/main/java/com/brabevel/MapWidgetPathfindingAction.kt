/*
 * Warns map widget listeners that pathfinding is about to be displayed; being internal, this
 * single instance can be reused anywhere in the module.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object MapWidgetPathfindingAction : Function1<PTRListener, Unit> {
    override fun invoke(listener: PTRListener) {
        if (listener is MapWidgetEventsListener) {
            listener.onMapWidgetWillDisplayPathfinding()
        }
    }
}

/*
 * Signals tracking-mode listeners that pathfinding started; as a stateless object, one shared
 * instance serves every dispatch.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener

private object PathFindingStartAction : Function1<PTRListener, Unit> {
    override fun invoke(listener: PTRListener) {
        if (listener is TrackingModeEventsListener) {
            listener.handlePathFindingStarted()
        }
    }
}

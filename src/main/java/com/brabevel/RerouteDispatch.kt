/*
 * Wraps a rerouted path session as a function over listeners, notifying each listener that handles
 * path updates and skipping all others.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PathUpdatesEventsListener
import com.brabevel.core.pathfinding.session.PathSession

class RerouteDispatch(private val pathSession: PathSession): (PTRListener) -> Unit {
    override fun invoke(element: PTRListener) {
        (element as? PathUpdatesEventsListener)?.onPathSessionRerouted(pathSession)
    }
}

/*
 * Wraps a path session and its live direction as a function over listeners. It hands both to each
 * listener that handles path updates and ignores every other listener.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PathUpdatesEventsListener
import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.session.PathSession

class LiveDirectionDispatch(
    private val pathSession: PathSession,
    private val liveDirection: LiveDirection
): (PTRListener) -> Unit {
    override fun invoke(element: PTRListener) {
        (element as? PathUpdatesEventsListener)?.onLiveDirectionUpdate(pathSession, liveDirection)
    }
}

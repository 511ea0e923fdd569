/*
 * Wraps a path session and a new session state as a function over listeners. It passes both to
 * each listener that handles path updates, ignoring other listener types.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PathUpdatesEventsListener
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.pathfinding.session.PathSessionState

class PathStateDispatch(
    private val pathSession: PathSession,
    private val state: PathSessionState
): (PTRListener) -> Unit {
    override fun invoke(element: PTRListener) {
        (element as? PathUpdatesEventsListener)?.onPathSession(pathSession, state)
    }
}

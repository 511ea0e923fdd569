/*
 * Reports a path session in the Init state to listeners that accept path update events, and skips
 * other listener types.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PathUpdatesEventsListener
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.pathfinding.session.PathSessionState

internal class PathSessionInitAction(
    private val session: PathSession
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is PathUpdatesEventsListener) {
            // The state passed is always Init, whatever the session itself holds.
            listener.onPathSession(session, PathSessionState.Init)
        }
    }
}

/*
 * Wraps a path session and a computed path as a function over listeners. It forwards both to each
 * listener that handles path updates and skips all others.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.PathUpdatesEventsListener
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession

class PathSessionDispatch(private val pathSession: PathSession, private val path: Path): (PTRListener) -> Unit {
    override fun invoke(element: PTRListener) {
        (element as? PathUpdatesEventsListener)?.onPathSession(pathSession, path)
    }
}

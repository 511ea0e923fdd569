/*
 * Retry action that shows an already calculated path session again without recalculating it. The
 * outcome of that attempt goes to a PathFindingRetryFailureHandler.
 */
package com.brabevel.core.map.views

import com.brabevel.core.pathfinding.session.PathSession

internal class PathSessionRetry(
    private val fragment: PTRMapWidgetFragment,
    private val session: PathSession,
    private val type: PTRMapAnimationType,
    private val callback: ((String?) -> Unit)?,
    private val pathFindingError: () -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.showPathFindingInternal(
            session,
            type,
            PathFindingRetryFailureHandler(callback, fragment, pathFindingError)
        )
    }
}

/*
 * Routes the result of a path calculation to a point of interest, which is highlighted first. A
 * session with no error is shown on the map. An error registers a retry that restarts path finding
 * and ends listeners' loading with the error message. If the caller supplied a callback, it gets
 * that message and no no-path failure is raised. A missing session with no error is reported with
 * a default cause.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi

internal class PathSessionCallback(
    private val fragment: PTRMapWidgetFragment,
    private val poi: Poi,
    private val type: PTRMapAnimationType,
    private val callback: ((String?) -> Unit)?,
    private val site: Site,
    private val pathFindingError: () -> Unit
) : (PathSession?, PTRBaseError?) -> Unit {
    override fun invoke(session: PathSession?, e: PTRBaseError?) {
        // Runs for every outcome, failures included; nothing is highlighted when mapFragment is
        // null.
        fragment.mapFragment?.highlightPoi(poi)
        // A session that comes with an error is handled as an error, not shown.
        if (session != null && e == null) {
            fragment.showPathFindingInternal(
                session,
                type,
                PathFindingFailureHandler(callback, fragment, pathFindingError)
            )
        } else if (e != null) {
            fragment.handlePathSessionError(e, PathFindingRetry(fragment, site, poi, type, callback))
            fragment.advertise(PathFindingEndLoadingError(e))
            // The early return means the no-path failure below is raised only when no caller
            // callback exists.
            if (callback != null) {
                callback.invoke(e.message)
                return
            }
            val ptrError = PTRError.NoPath.apply {
                // A null cause on the error is replaced with CouldntCalculatePathSession.
                ptrUIError = PTRUIError(e.cause ?: ErrorCause.CouldntCalculatePathSession).apply {
                    errorIntent = ErrorIntent.SHOW_PATH_FINDING
                    setAsPathFindingError(pathFindingError)
                }
            }
            // Callback is always null at this point, so the no-op fallback is what gets passed.
            fragment.handleFailure(ptrError, callback ?: NoOpStringCallbackA)
        } else {
            // Neither session nor error: there is no cause to carry, so the default one is used.
            val ptrError = PTRError.NoPath.apply {
                ptrUIError = PTRUIError(ErrorCause.CouldntCalculatePathSession).apply {
                    errorIntent = ErrorIntent.SHOW_PATH_FINDING
                    setAsPathFindingError(pathFindingError)
                }
            }
            fragment.handleFailure(ptrError, callback ?: NoOpStringCallbackA)
        }
    }
}

/*
 * Turns the result of a path fetch into a started path session for the wrapped callback. An error,
 * a null path, or no Pointr instance, path manager or session each report a failure reason derived
 * from the location's site, with a null session. Only a path that starts a session is passed on
 * with a null error. When the callback is null, nothing is reported.
 */
package com.brabevel

import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.positioning.model.LocationAware

/**
 * Bridges Pointr path fetching into a concrete path session callback.
 */
internal class PathSessionCallback(
    private val sessionCallback: ((PTRBaseError?, PathSession?) -> Unit)?,
    private val locationAware: LocationAware,
) : (PTRBaseError?, Path?) -> Unit {

    override fun invoke(error: PTRBaseError?, path: Path?) {
        if (error != null) {
            // The incoming error is not forwarded; the reported reason comes from the site of
            // locationAware instead.
            sessionCallback?.invoke(PTRBaseError.getPathFailureReason(locationAware.location.site), null)
            return
        }

        if (path == null) {
            Plog.w("Path is null but there is no error reported. trying to guess")
            sessionCallback?.invoke(PTRBaseError.getPathFailureReason(locationAware.location.site), null)
            return
        }

        val pointr = Pointr.getPointr()
        val pathManager = pointr?.getPathManager()
        val pathSession = pathManager?.startPathSession(path)
        if (pointr != null && pathManager != null && pathSession != null) {
            sessionCallback?.invoke(null, pathSession)
        } else {
            Plog.w("PathSession is null but there is no error reported.")
            sessionCallback?.invoke(PTRBaseError.getPathFailureReason(locationAware.location.site), null)
        }
    }
}

/*
 * Handles the result of a POI lookup keyed by site and POI external ids, and follows the same
 * branches as the by-id handler. With no error and a site, POI and session all present, the POI is
 * highlighted and the session is passed to showPathFindingInternal with a
 * PathFindingRouteResultHandler. If the site and POI are known but the session is absent or an
 * error came back, the POI details are shown and a path-session error is raised whose retry
 * repeats the external-id request. If the site or the POI is missing, a NoPoi error is reported
 * through handleFailure.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi

internal class PathFindingResultHandler(private val animationType: PTRMapAnimationType,
                                        private val fragment: PTRMapWidgetFragment,
                                        private val siteExternalId: String,
                                        private val poiExternalId: String,
                                        private val retryAction: () -> Unit,
                                        private val callback: ((String?) -> Unit)?):
        (PathSession?, Poi?, Site?, PTRBaseError?) -> Unit {
    override operator fun invoke(session: PathSession?, poi: Poi?, site: Site?, error: PTRBaseError?) {
        // One non-null error or any single null value is enough to enter the failure path.
        if (error != null || site == null || poi == null || session == null) {
            if (site != null && poi != null) {
                // The POI was resolved but no path session could be created: show the POI instead
                fragment.showPoiDetails(poi, animationType, onComplete = IgnoredPoiCallback())
                // Only the session can be the missing piece here, so a null error is replaced by
                // PathSessionFailed, giving callback and listeners a message.
                val pathSessionError = error ?: PTRBaseError(ErrorCause.PathSessionFailed)
                // This retry calls showPathFinding again with both external ids; retryAction is
                // used only for the NoPoi case below.
                fragment.handlePathSessionError(pathSessionError,
                        RetryPathFindingByExternalId(fragment, siteExternalId, poiExternalId, animationType, callback))
                fragment.advertise(NotifyEndLoadingListener(pathSessionError))
                callback?.invoke(pathSessionError.message)
            } else {
                val ptrUIError = PTRUIError(error?.cause ?: ErrorCause.CouldntFetchPathSession).apply {
                    errorIntent = ErrorIntent.SHOW_PATH_FINDING
                    // Here site or poi is null: Site is chosen when the site is missing, otherwise
                    // Poi.
                    setAsShowApiError(if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Poi, retryAction)
                }
                val ptrError = PTRError.NoPoi.apply { this.ptrUIError = ptrUIError }
                // A missing caller callback is replaced by IgnoredFailureCallback so handleFailure
                // always gets a non-null function.
                fragment.handleFailure(ptrError, callback ?: IgnoredFailureCallback())
            }
        } else {
            // A null mapFragment only skips highlighting; path finding proceeds regardless.
            fragment.mapFragment?.highlightPoi(poi)
            fragment.showPathFindingInternal(session, animationType, PathFindingRouteResultHandler(callback, fragment, retryAction))
        }
    }
}

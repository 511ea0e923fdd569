/*
 * Handles the result of a route summary calculation for one POI. It records a get-directions
 * analytics event and tells POI detail listeners that loading has ended. An error goes to the
 * fragment along with a retry action. Otherwise, unless the pending route was cancelled, the
 * result is shown on the UI thread.
 */
package com.brabevel.core.map.views

import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.analytics.notifyGetDirectionsEvent
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.poi.models.Poi

/**
 * Result handler for route summary calculation for a POI.
 */
internal class RouteSummaryResultHandler(
    private val poi: Poi,
    private val fragment: PTRMapWidgetFragment,
    private val binding: FragmentMapWidgetBinding
) : (PTRBaseError?, Path?) -> Unit {

    override fun invoke(error: PTRBaseError?, path: Path?) {
        // The location is null when there is no Pointr instance or position manager; the analytics
        // event is still sent with it.
        val pointr = Pointr.getPointr()
        val currentLocation = pointr
            ?.positionManager
            ?.currentCalculatedLocation

        notifyGetDirectionsEvent(currentLocation, poi, path)

        // Loading ends on both success and failure, so this runs before the error check.
        fragment.advertise(
            PoiLoadingFinishedCallback(binding)
        )

        if (error != null) {
            fragment.handlePathSessionError(
                error,
                RetryRouteSummaryAction(
                    fragment = fragment,
                    poi = poi
                )
            )
            Plog.e(error.message)
            return
        }

        // Comparing with != true treats a missing map fragment or route worker as not cancelled,
        // so the result is still shown.
        if (fragment.mapFragment?.routeWorker?.isPendingCancelled() != true) {
            fragment.executor.runOnUiThread {
                handleRouteResult(path, fragment, poi)
            }
        }
    }

    companion object {

        private fun handleRouteResult(
            path: Path?,
            fragment: PTRMapWidgetFragment,
            poi: Poi
        ) {
            if (path != null) {
                fragment.showRouteSummaryView(path, poi)
                fragment.searchFragment?.hide()
            } else {
                // With no error but also no path, search returns to its last active state.
                fragment.searchFragment?.redirectToLastActiveState()
            }
        }
    }
}

/*
 * Handles route summary actions for the map widget fragment. Navigate starts navigation to the
 * summary's POI. Dismiss restores the POI details by re-sending the details view's current model
 * to listeners, then collapses the summary. The fragment is held weakly, so actions are dropped
 * once it is gone, and the dismiss path is posted to the UI thread through the fragment's
 * executor.
 */
package com.brabevel.core.map.handlers

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.map.models.RouteSummaryViewAction
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.map.models.events_listeners.RouteSummaryEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.route.RouteSummaryView
import com.brabevel.core.nativecore.wrappers.Plog
import java.lang.ref.WeakReference

internal class RouteSummaryEventsHandler(
    mapWidgetFragment: PTRMapWidgetFragment
): RouteSummaryEventsListener {

    /**
     * Each action calls get() and does nothing when it returns null.
     */
    private val fragmentRef = WeakReference(mapWidgetFragment)

    companion object {
        // Reuses the model the details view already holds instead of building a new one.
        private fun showPoiDetailsFromSummary(
            fragment: PTRMapWidgetFragment,
            routeSummaryView: RouteSummaryView
        ) {
            // Without a binding there is no details view to restore, so this logs an internal
            // error and returns before the summary is collapsed.
            val binding = fragment.mapWidgetBinding ?: run {
                Plog.e(
                    ErrorCategory.InternalError,
                    ErrorCause.MapViewBindingNull
                )

                return
            }

            val poiDetailsModel = binding.poiDetailsView.poiDetailsModel

            // A null model skips notifying listeners, but the summary is still collapsed below.
            if(poiDetailsModel != null) {
                // Each listener implementing PoiDetailEventsListener gets both the origin-aware
                // call, with origin Unknown, and the older call, each with isFromNavigation true.
                fragment.advertise {
                    (it as? PoiDetailEventsListener)?.setModelAndShowWithOrigin(
                        binding.poiDetailsView,
                        poiDetailsModel,
                        true,
                        origin = PTRPoiEventOrigin.Unknown
                    )

                    (it as? PoiDetailEventsListener)?.setModelAndShow(
                        binding.poiDetailsView,
                        poiDetailsModel,
                        true
                    )
                }
            }

            // Collapses the route summary view
            routeSummaryView.collapse()
        }

    }

    override fun onRouteSummaryViewAction(
        routeSummaryViewAction: RouteSummaryViewAction,
        routeSummaryView: RouteSummaryView
    ) {
        when(routeSummaryViewAction) {
            RouteSummaryViewAction.NAVIGATE -> {
                // A summary with no poi makes NAVIGATE a no-op.
                routeSummaryView.routeSummaryModel.poi?.let {
                    fragmentRef.get()?.startNavigation(it)
                }
            }
            RouteSummaryViewAction.DISMISS -> {
                fragmentRef.get()?.let {
                    it.executor.runOnUiThread { showPoiDetailsFromSummary(it, routeSummaryView) }
                }
            }
            else -> {}
        }
    }
}

/*
 * Completes a navigation start once a path session result arrives, first clearing the POI details
 * loading state. On error, it hands the error to the fragment with a retry that restarts
 * navigation for the same LocationAware. On success, it finishes on the UI thread. In both cases
 * the caller's callback receives the error message or null, and navigation loading is switched
 * off.
 */
package com.brabevel.core.map.views

import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.LocationAware

class StartNavigationCallback(
        private val fragment: PTRMapWidgetFragment,
        private val callback: ((String?) -> Unit)?,
        private val aware: LocationAware,
        private val binding: FragmentMapWidgetBinding) : (PTRBaseError?, PathSession?) -> Unit {

    override fun invoke(error: PTRBaseError?, session: PathSession?) {
        fragment.advertise {
            // Loading is cleared only for Poi targets, matching StartNavigationPoiLoading, which
            // sets it only for them.
            if (aware !is Poi) return@advertise
            (it as? PoiDetailEventsListener)?.setLoading(binding.poiDetailsView, false)
        }

        if (error != null) {
            fragment.handlePathSessionError(error) { fragment.startNavigation(aware) }
            callback?.invoke(error.message)
            fragment.setLoadingNavigation(false)
            return
        }

        // The callback and setLoadingNavigation below run right after this is scheduled, so they
        // may run before finishNavigationStart does.
        fragment.executor.runOnUiThread {
            finishNavigationStart(fragment, session, binding)
        }
        callback?.invoke(null)
        fragment.setLoadingNavigation(false)
    }

    private companion object {
        fun finishNavigationStart(fragment: PTRMapWidgetFragment, session: PathSession?, mapWidgetBinding: FragmentMapWidgetBinding) {
            // in case we have a pending background task that was cancelled, we don't want to start any fragment here
            fragment.mapFragment?.routeWorker?.takeIf {
                it.isPendingCancelled()
            }?.run {
                fragment.setLoadingNavigation(false)
                return
            }

            session?.let {
                fragment.mapFragment?.hideQuickAccessPois()
                mapWidgetBinding.markMyCarSheet.hide()
                fragment.startNavigation(it)
                fragment.searchFragment?.hide()
            }
        }
    }



}

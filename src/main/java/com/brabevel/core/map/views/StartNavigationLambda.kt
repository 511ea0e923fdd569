/*
 * Activates a path session in the map widget. With no view binding, it logs an internal error,
 * switches navigation loading off and stops. Otherwise it registers the wayfinding
 * location-services listener with the permission manager, stores the session as the map fragment's
 * current one, and clears the POI details and navigation loading states before hiding the POI
 * details view.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.session.PathSession

class StartNavigationLambda(
        private val fragment: PTRMapWidgetFragment,
        private val session: PathSession) : () -> Unit {

    override fun invoke() {
        val mapWidgetBinding = fragment.mapWidgetBinding

        if (mapWidgetBinding == null) {
            Plog.e(
                    ErrorCategory.InternalError,
                    ErrorCause.MapViewBindingNull
            )
            fragment.setLoadingNavigation(false)
            return
        }

        val permissionManager = fragment.pointr?.permissionManager
        permissionManager?.addListener(fragment.locationServicesStateListenerForWayfinding)

        fragment.mapFragment?.currentPathSession = session

        fragment.advertise {
            (it as? PoiDetailEventsListener)?.setLoading(mapWidgetBinding.poiDetailsView, false)
        }

        fragment.setLoadingNavigation(false)
        mapWidgetBinding.poiDetailsView.hide()
    }

}

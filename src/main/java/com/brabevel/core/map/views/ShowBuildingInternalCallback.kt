/*
 * Finishes showing a building after an earlier step reports back: an error goes straight to the
 * caller's callback, while success clears the map view state first and then asks the map fragment
 * to show the building.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Building
import com.brabevel.core.map.models.PTRBaseError

internal class ShowBuildingInternalCallback(
        private val fragment: PTRMapWidgetFragment,
        private val building: Building,
        private val animationType: PTRMapAnimationType,
        private val callback: Function1<PTRBaseError, Unit>
) : Function1<PTRBaseError?, Unit> {
    override fun invoke(e: PTRBaseError?) {
        if (e != null) {
            callback.invoke(e)
        } else {
            fragment.clearMapViewState()
            // If mapFragment is null, nothing is shown.
            fragment.mapFragment?.show(building, animationType, callback)
        }
    }
}

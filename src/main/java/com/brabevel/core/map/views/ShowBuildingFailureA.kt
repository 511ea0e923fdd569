/*
 * Settles the outcome of a building fetch. With no error and both site and building present, the
 * building goes to the fragment for display. Otherwise a show-building UI error is built and
 * passed with the caller's callback to the fragment's failure handler.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

internal class ShowBuildingFailureA(
        private val error: PTRBaseError?,
        private val site: Site?,
        private val building: Building?,
        private val fragment: PTRMapWidgetFragment,
        private val callback: Function1<PTRBaseError, Unit>,
        private val animationType: PTRMapAnimationType,
        private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        // Shows the building if it was fetched, otherwise reports the failure with the retry action
        if (error == null && site != null && building != null) {
            fragment.handleBuildingShow(building, animationType, action, callback)
        } else {
            // The reported cause is kept when an error exists; with a null error but a missing
            // site or building, the cause falls back to CouldntFetchBuilding.
            val ptrUIError = PTRUIError(error?.cause
                    ?: ErrorCause.CouldntFetchBuilding)
            ptrUIError.errorIntent = ErrorIntent.SHOW_BUILDING
            // The stage is Site only when no site was fetched and Building otherwise, even if the
            // site exists and an error was reported; action is attached to the error.
            ptrUIError.setAsShowApiError(if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Building, action)
            // This local shadows the error property; NoBuilding carries the UI error built above.
            val error = PTRError.NoBuilding
            error.ptrUIError = ptrUIError
            fragment.handleFailure(error, callback)
        }
    }
}

/*
 * Second step of focusing on a coordinate, run once the level, building and site lookups have
 * finished. When an error came back or any of the three is missing, it builds a NoLevel failure
 * tagged with the failed stage and the retry action, then hands it to handleFailure. Otherwise it
 * shows the level and chains FocusOnCoordinateLevelCallback, which zooms to lat/lng once the level
 * is on screen.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

class FocusOnCoordinateLevelAction(
    private val fragment: PTRMapWidgetFragment,
    private val error: PTRBaseError?,
    private val level: Level?,
    private val building: Building?,
    private val site: Site?,
    private val callback: (String?) -> Unit,
    private val type: PTRMapAnimationType,
    private val action: () -> Unit,
    private val lat: Double,
    private val lng: Double
) : () -> Unit {
    override fun invoke() {
        // Passes a no-op lambda to advertise, so no listener method is invoked here.
        fragment.advertise { }

        // Any upstream error, or a null level, building or site, stops the flow before any level
        // is shown.
        if (error != null || level == null || building == null || site == null) {
            val ptrError = PTRError.NoLevel
            // Without an upstream error the cause falls back to CouldntFetchLevel; for example,
            // error is null but level is null.
            ptrError.ptrUIError = PTRUIError(error?.cause ?: ErrorCause.CouldntFetchLevel).apply {
                errorIntent = ErrorIntent.SHOW_LEVEL
                // A missing site marks the Site stage. Every other failure marks the Level stage,
                // including the case where only the building is null.
                setAsShowApiError(
                    if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Level,
                    action
                )
            }
            fragment.handleFailure(ptrError, callback)
            return
        }

        // The true sits in the slot where LevelShowAction passes its animated flag; the lat/lng
        // travel on to the callback for the zoom.
        fragment.showLevelInternal(
            level,
            type,
            true,
            FocusOnCoordinateLevelCallback(
                fragment = fragment,
                lat = lat,
                lng = lng,
                callback = callback,
                action = action
            )
        )
    }
}

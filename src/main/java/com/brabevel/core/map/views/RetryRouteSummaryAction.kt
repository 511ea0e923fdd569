package com.brabevel.core.map.views

import com.brabevel.core.poi.models.Poi

/**
 * Action that retries calculation of route summary for a given POI.
 */
internal class RetryRouteSummaryAction(
    private val fragment: PTRMapWidgetFragment,
    private val poi: Poi
) : () -> Unit {

    override fun invoke() {
        // Reruns the whole summary calculation for the POI captured at construction.
        fragment.calculateRouteSummaryForPoi(poi)
    }
}

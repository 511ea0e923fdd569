/*
 * Highlights one POI on the map, either via invoke on the UI thread or directly via
 * dispatchHighlightPoi.
 */
package com.brabevel.core.map.views

import com.brabevel.core.poi.models.Poi

class HighlightPoiAction(
    private val fragment: PTRMapFragment,
    private val poi: Poi
) : () -> Unit {

    override fun invoke() {
        fragment.executor.runOnUiThread {
            dispatchHighlightPoi(fragment, poi)
        }
    }

    companion object {

        private fun applyHighlightPoi(fragment: PTRMapFragment, poi: Poi) {
            // The tracking-mode worker gets its compass-tap handling before the highlight is
            // applied; either step is skipped when its object is null.
            fragment.trackingModeWorker?.onCompassTapped()
            fragment.mapLayerController?.highlightPoi(poi)
        }

        fun dispatchHighlightPoi(fragment: PTRMapFragment, poi: Poi) {
            applyHighlightPoi(fragment, poi)
        }
    }
}

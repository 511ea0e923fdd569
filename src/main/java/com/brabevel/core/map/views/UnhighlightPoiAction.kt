/*
 * Removes the highlight from a single POI by passing it to the layer controller's
 * updatePoiFeature. The work is posted onto the UI thread through the fragment's executor.
 */
package com.brabevel.core.map.views

import com.brabevel.core.poi.models.Poi

internal class UnhighlightPoiAction(
        private val fragment: PTRMapFragment,
        private val poi: Poi
): () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            unhighlightPoi(fragment, poi)
        }
    }

    companion object {
        private fun unhighlightPoiOnMap(fragment: PTRMapFragment, poi: Poi) {
            // Nothing happens if mapLayerController is null.
            fragment.mapLayerController?.updatePoiFeature(poi)
        }

        internal fun unhighlightPoi(fragment: PTRMapFragment, poi: Poi) {
            unhighlightPoiOnMap(fragment, poi)
        }
    }
}

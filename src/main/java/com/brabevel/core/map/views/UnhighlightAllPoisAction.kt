/*
 * Calls resetPoiStates on the layer controller to clear POI highlighting. The work runs on the UI
 * thread through the fragment's executor, and it is a no-op without a controller.
 */
package com.brabevel.core.map.views

internal class UnhighlightAllPoisAction(
        private val fragment: PTRMapFragment
): () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            unhighlightAllPois(fragment)
        }
    }

    companion object {
        private fun unhighlightAllOnMap(fragment: PTRMapFragment) {
            fragment.mapLayerController?.resetPoiStates()
        }

        internal fun unhighlightAllPois(fragment: PTRMapFragment) {
            unhighlightAllOnMap(fragment)
        }
    }
}

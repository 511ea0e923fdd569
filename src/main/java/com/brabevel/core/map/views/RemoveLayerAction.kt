package com.brabevel.core.map.views

import kotlin.Function2 as e_2

internal class RemoveLayerAction(
        private val fragment: PTRMapFragment,
        private val layerIdentifier: String,
        private val callback: e_2?
): () -> Unit {
    override fun invoke() {
        // Layer removal is posted to the UI thread through the fragment executor, whatever thread
        // calls invoke.
        fragment.executor.runOnUiThread {
            removeLayer(fragment, layerIdentifier, callback)
        }
    }

    companion object {
        private fun removeLayerFromMap(fragment: PTRMapFragment, layerIdentifier: String, callback: e_2?) {
            // Returns without invoking the callback when the map reference is unset or cleared.
            val mapBoxMap = fragment.mapBoxMap?.get() ?: return
            fragment.customDrawingsWorker?.removeLayer(mapBoxMap, layerIdentifier, callback)
        }

        internal fun removeLayer(fragment: PTRMapFragment, layerIdentifier: String, callback: e_2?){
            removeLayerFromMap(fragment, layerIdentifier, callback)
        }
    }
}

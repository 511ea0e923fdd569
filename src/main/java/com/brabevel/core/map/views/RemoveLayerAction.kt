/*
 * Removes a layer, named by its identifier, from the fragment's map. invoke posts the work onto
 * the UI thread through the fragment's executor, and the companion hands the map, the identifier
 * and the callback to customDrawingsWorker.
 */
package com.brabevel.core.map.views


internal class RemoveLayerAction(
        private val fragment: PTRMapFragment,
        private val layerIdentifier: String,
        private val callback: ((Boolean, String?) -> Unit)?
): () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            removeLayer(fragment, layerIdentifier, callback)
        }
    }

    companion object {
        private fun removeLayerFromMap(fragment: PTRMapFragment, layerIdentifier: String, callback: ((Boolean, String?) -> Unit)?) {
            // If there is no map reference or get() yields null, or if customDrawingsWorker is
            // null, nothing is removed and the callback is never invoked.
            val mapBoxMap = fragment.mapBoxMap?.get() ?: return
            fragment.customDrawingsWorker?.removeLayer(mapBoxMap, layerIdentifier, callback)
        }

        internal fun removeLayer(fragment: PTRMapFragment, layerIdentifier: String, callback: ((Boolean, String?) -> Unit)?){
            removeLayerFromMap(fragment, layerIdentifier, callback)
        }
    }
}

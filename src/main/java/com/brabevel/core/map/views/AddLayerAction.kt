/*
 * Adds a map layer at the fragment's current level through MapLayerManager. invoke posts the work
 * to the UI thread via the fragment's executor, and dispatchAddLayer runs it on the calling
 * thread. Both paths need a map object and a drawing worker before anything happens.
 */
package com.brabevel.core.map.views

import com.brabevel.MapLayerManager
import com.brabevel.core.map.models.PTRMapLayer

class AddLayerAction(
    private val fragment: PTRMapFragment,
    private val layer: PTRMapLayer,
    private val layerIdentifier: String?,
    private val callback: ((Boolean, String) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        fragment.executor.runOnUiThread {
            dispatchAddLayer(fragment, layer, layerIdentifier, callback)
        }
    }

    companion object {

        /**
         * The nullable layerIdentifier and the optional callback are passed to
         * MapLayerManager.addLayer unchanged.
         */
        private fun applyAddLayer(
            fragment: PTRMapFragment,
            layer: PTRMapLayer,
            layerIdentifier: String?,
            callback: ((Boolean, String) -> Unit)?
        ) {
            fragment.mapBoxMap?.get()?.let {
                // customDrawingsWorker is only tested for null here and is not passed on; if it or
                // the map is missing, the layer is not added and the callback is not invoked.
                fragment.customDrawingsWorker?.let { _ ->
                    MapLayerManager.addLayer(
                        it,
                        fragment.level,
                        layer,
                        layerIdentifier,
                        callback
                    )
                }
            }
        }

        fun dispatchAddLayer(
            fragment: PTRMapFragment,
            layer: PTRMapLayer,
            layerIdentifier: String?,
            callback: ((Boolean, String) -> Unit)?
        ) {
            applyAddLayer(fragment, layer, layerIdentifier, callback)
        }

    }

}

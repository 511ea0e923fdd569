/*
 * Adds GeoJSON features to the drawing layer named by layerIdentifier. invoke posts the work to
 * the UI thread through the fragment's executor, while dispatchAddFeatures runs it on the calling
 * thread. Both paths reach applyAddFeatures, which hands the map and features to
 * customDrawingsWorker along with the optional callback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.geojson.Feature

class AddFeaturesAction(
    private val fragment: PTRMapFragment,
    private val features: List<Feature>,
    private val layerIdentifier: String,
    private val callback: ((Boolean, String?) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        fragment.executor.runOnUiThread {
            dispatchAddFeatures(fragment, features, layerIdentifier, callback)
        }
    }

    companion object {

        private fun applyAddFeatures(
            fragment: PTRMapFragment,
            features: List<Feature>,
            layerIdentifier: String,
            callback: ((Boolean, String?) -> Unit)?
        ) {
            // The work is skipped and the callback never runs when mapBoxMap is null, when its
            // get() returns null, or when customDrawingsWorker is null.
            fragment.mapBoxMap?.get()?.let {
                fragment.customDrawingsWorker?.addFeatures(it, features, layerIdentifier, callback)
            }
        }

        fun dispatchAddFeatures(
            fragment: PTRMapFragment,
            features: List<Feature>,
            layerIdentifier: String,
            callback: ((Boolean, String?) -> Unit)?
        ) {
            applyAddFeatures(fragment, features, layerIdentifier, callback)
        }

    }

}

/*
 * On the fragment executor's UI thread, delegates removal of the given features from the map to
 * customDrawingsWorker. If the map or worker is absent, the callback is never invoked.
 */
package com.brabevel.core.map.views

import com.brabevel.core.geojson.Feature

internal class PTRMapFragmentRemoveFeatures(private val fragment: PTRMapFragment,
                                            private val features: List<Feature>,
                                            private val callback: ((Boolean, String?) -> Unit)?) : () -> Unit {

    override operator fun invoke() {
        this.fragment.executor.runOnUiThread {
            fragment.mapBoxMap?.get()?.let { map ->
                fragment.customDrawingsWorker?.removeFeatures(map, features, callback)
            }
        }
    }
}

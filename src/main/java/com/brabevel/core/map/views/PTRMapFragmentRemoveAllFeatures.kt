/*
 * On the fragment executor's UI thread, delegates removal of every custom-drawn feature to
 * customDrawingsWorker. If the map or worker is absent, the callback is never invoked.
 */
package com.brabevel.core.map.views

import com.brabevel.core.geojson.Feature

internal class PTRMapFragmentRemoveAllFeatures(private val fragment: PTRMapFragment,
                                               private val callback: ((Boolean, String?) -> Unit)?) : () -> Unit {

    override operator fun invoke() {
        this.fragment.executor.runOnUiThread {
            fragment.mapBoxMap?.get()?.let { map ->
                fragment.customDrawingsWorker?.removeAllFeatures(map, callback)
            }
        }
    }
}

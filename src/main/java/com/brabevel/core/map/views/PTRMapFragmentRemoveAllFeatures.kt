package com.brabevel.core.map.views

import kotlin.Function2 as e_2

internal class PTRMapFragmentRemoveAllFeatures(private val fragment: PTRMapFragment,
                                               private val callback: e_2<*, *, *>?) : () -> Unit {

    override operator fun invoke() {
        // Runs removal on the UI thread. It is skipped when the map reference is gone.
        this.fragment.executor.runOnUiThread {
            fragment.mapBoxMap?.get()?.let { map ->
                fragment.customDrawingsWorker?.removeAllFeatures(map, callback)
            }
        }
    }
}

package com.brabevel.core.map.views

import kotlin.Function2 as e_2

internal class PTRMapFragmentRemoveFeatures(private val fragment: PTRMapFragment,
                                            private val features: List<*>,
                                            private val callback: e_2<*, *, *>?) : () -> Unit {

    override operator fun invoke() {
        // Runs on the UI thread. Nothing happens if the map or the drawings worker is null.
        this.fragment.executor.runOnUiThread {
            fragment.mapBoxMap?.get()?.let { map ->
                fragment.customDrawingsWorker?.removeFeatures(map, features, callback)
            }
        }
    }
}

/*
 * Shows the map widget's loader fully opaque on the UI thread, then asks mapDataWorker to show the
 * level, wrapping the caller's callback so success is post-processed first.
 */
package com.brabevel.core.map.views

import android.view.View
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.PTRBaseError

internal class PTRMapFragmentLoadTilesForLevel(
    private val fragment: PTRMapFragment,
    private val level: Level,
    private val callback: ((PTRBaseError?) -> Unit)?
) : () -> Unit? {

    override operator fun invoke(): Unit? {
        fragment.activity?.runOnUiThread {
            fragment.mapWidget?.get()?.mapWidgetBinding?.loader?.visibility = View.VISIBLE
            fragment.mapWidget?.get()?.mapWidgetBinding?.loader?.alpha = 1.0f
        }
        // Returns null when mapDataWorker is null, and then the callback is never invoked.
        return this.fragment.mapDataWorker?.showLevel(this.level, PTRMapFragmentLoadTilesForLevelCallback(this.fragment, this.callback))
    }
}

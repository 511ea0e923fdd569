/*
 * Shows the map widget's loader fully opaque on the UI thread, then asks mapDataWorker to focus on
 * the building, wrapping the caller's callback so success is post-processed first.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Building
import com.brabevel.core.map.models.PTRBaseError
import android.view.View

internal class PTRMapFragmentLoadTilesForBuilding(
    private val fragment: PTRMapFragment,
    private val building: Building,
    private val callback: ((PTRBaseError?) -> Unit)?
) : () -> Unit? {

    override operator fun invoke(): Unit? {
        fragment.activity?.runOnUiThread {
            fragment.mapWidget?.get()?.mapWidgetBinding?.loader?.visibility = View.VISIBLE
            fragment.mapWidget?.get()?.mapWidgetBinding?.loader?.alpha = 1.0f
        }
        // Returns null when mapDataWorker is null, and then the callback is never invoked.
        return this.fragment.mapDataWorker?.focusOnBuilding(this.building, PTRMapFragmentLoadTilesForBuildingCallback(this.fragment, this.callback))
    }
}

/*
 * Shows the map widget's loader fully opaque on the UI thread, then asks mapDataWorker to focus on
 * the site with no animation, wrapping the caller's callback so success is post-processed first.
 */
package com.brabevel.core.map.views

import android.view.View
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

internal class PTRMapFragmentLoadTilesForSite(
        private val fragment: PTRMapFragment,
        private val site: Site,
        private val callback: ((PTRBaseError?) -> Unit)?
) : () -> Unit? {

    override operator fun invoke(): Unit? {
        fragment.activity?.runOnUiThread {
            fragment.mapWidget?.get()?.mapWidgetBinding?.loader?.visibility = View.VISIBLE
            fragment.mapWidget?.get()?.mapWidgetBinding?.loader?.alpha = 1.0f
        }
        // With no mapDataWorker the let block is skipped, null is returned and the caller's
        // callback is never invoked.
        return fragment.mapDataWorker?.let { mapDataWorker ->
            val focusCallback = PTRMapFragmentLoadTilesForSiteCallback(this.fragment, this.callback)
            mapDataWorker.focusOnSite(this.site, true, animationType = PTRMapAnimationType.none, c_ = focusCallback)
        }
    }
}

/*
 * Shows a whole site on the map with the chosen animation. invoke posts the work onto the UI
 * thread through the fragment's executor, and the companion forwards the site and the callback to
 * mapDataWorker.showSite.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

internal class ShowSiteAction(
        private val fragment: PTRMapFragment,
        private val site: Site,
        private val animationType: PTRMapAnimationType,
        private val callback: ((PTRBaseError?) -> Unit)?
): () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            show(fragment, site, animationType, callback)
        }
    }

    companion object {
        private fun showSite(fragment: PTRMapFragment, site: Site, animationType: PTRMapAnimationType, callback: ((PTRBaseError?) -> Unit)?) {
            // The two boolean arguments are always passed as true and false here. If mapDataWorker
            // is null, the callback is never invoked.
            fragment.mapDataWorker?.showSite(site, true, false, animationType, callback)
        }

        internal fun show(fragment: PTRMapFragment, site: Site, animationType: PTRMapAnimationType, callback: ((PTRBaseError?) -> Unit)?) {
            showSite(fragment, site, animationType, callback)
        }
    }
}

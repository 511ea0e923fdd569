/*
 * Routes a building-focus result to the caller: errors pass straight through; success is reported
 * at once when offline, otherwise after the fragment's frame-rendering wait.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.helpers.extensions.isInternetAvailable
import com.brabevel.core.map.models.PTRBaseError

internal class PTRMapFragmentLoadTilesForBuildingCallback(
    private val fragment: PTRMapFragment,
    private val callback: ((PTRBaseError?) -> Unit)?
) : (PTRBaseError?) -> Unit {

    override operator fun invoke(it: PTRBaseError?) {
        if (it != null) {
            this.callback?.invoke(it)
        } else {
            // requireContext throws if the fragment is no longer attached.
            if (!this.fragment.requireContext().isInternetAvailable()) {
                this.callback?.invoke(null)
            } else {
                this.fragment.waitUntilFramesAreFullyRendered(this.callback)
            }
        }
    }
}

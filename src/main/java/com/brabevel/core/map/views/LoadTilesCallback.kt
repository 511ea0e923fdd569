/*
 * Handles the result of loading tiles for a level. An error goes straight to the caller's
 * callback. Without an error, an offline device gets null at once, while an online one waits for
 * the fragment to report fully rendered frames.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.helpers.extensions.isInternetAvailable
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.nativecore.wrappers.Plog

class LoadTilesCallback(
    private val fragment: PTRMapFragment,
    private val callback: ((PTRBaseError?) -> Unit)?
) : (PTRBaseError?) -> Unit {

    override fun invoke(exception: PTRBaseError?) {
        if (exception != null) {
            // Only the log and the forwarded error mark the failure; the internet check and the
            // frame wait are skipped.
            Plog.e("There was a problem showing this level. So we should just continue")
            callback?.invoke(exception)
            return
        }

        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        val context = fragment.requireContext()

        if (!context.isInternetAvailable()) {
            callback?.invoke(null)
        } else {
            fragment.waitUntilFramesAreFullyRendered(callback)
        }
    }

}

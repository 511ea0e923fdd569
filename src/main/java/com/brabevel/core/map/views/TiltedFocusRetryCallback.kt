package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

/**
 * Completion of the tilted focus on a POI; hands the result to [callback] on the fragment's executor.
 */
internal class TiltedFocusRetryCallback(
    private val callback: ((PTRBaseError?) -> Unit)?,
    private val fragment: PTRMapWidgetFragment
) : (PTRBaseError?) -> Unit {

    override fun invoke(error: PTRBaseError?) {
        // The callback runs on the executor, not the caller's thread; success passes null through.
        fragment.executorService.submit(
            Runnable { invokeCallbackIfPresent(callback, error) }
        )
    }

    companion object {

        private fun invokeCallbackIfPresent(
            callback: ((PTRBaseError?) -> Unit)?,
            error: PTRBaseError?
        ) {
            // With no callback supplied, the result is dropped.
            callback?.invoke(error)
        }
    }
}

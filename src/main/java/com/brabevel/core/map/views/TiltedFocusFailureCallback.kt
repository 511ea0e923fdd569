/*
 * Relays a focus result, whether an error or null, to an optional callback by submitting the call
 * to the fragment's executor service instead of calling it directly.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

/**
 * Callback that hands a focus result to [callback] on the fragment's executor.
 */
internal class TiltedFocusFailureCallback(
    private val callback: ((PTRBaseError?) -> Unit)?,
    private val fragment: PTRMapWidgetFragment
) : (PTRBaseError?) -> Unit {

    override fun invoke(error: PTRBaseError?) {
        fragment.executorService.submit(
            Runnable { invokeCallbackIfPresent(callback, error) }
        )
    }

    companion object {

        private fun invokeCallbackIfPresent(
            callback: ((PTRBaseError?) -> Unit)?,
            error: PTRBaseError?
        ) {
            // When the callback is null, the submitted task does nothing.
            callback?.invoke(error)
        }
    }
}

/*
 * Handles the outcome of re-showing a path session that was already calculated. A non-null error
 * becomes a no-path failure reported to the fragment, while a null error ends loading with no
 * message.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorIntent

internal class PathFindingRetryFailureHandler(
    private val callback: ((String?) -> Unit)?,
    private val fragment: PTRMapWidgetFragment,
    private val pathFindingError: () -> Unit
) : (PTRBaseError?) -> Unit {
    override fun invoke(e: PTRBaseError?) {
        if (e != null) {
            val ptrError = PTRError.NoPath.apply {
                // The cause goes in as is, possibly null, while PathSessionCallback substitutes
                // CouldntCalculatePathSession for a null cause.
                ptrUIError = PTRUIError(e.cause).apply {
                    errorIntent = ErrorIntent.SHOW_PATH_FINDING
                    setAsPathFindingError(pathFindingError)
                }
            }
            // If the caller gave no callback, a no-op is passed so handleFailure receives a
            // non-null one.
            fragment.handleFailure(
                ptrError,
                callback ?: NoOpStringCallbackC
            )
        } else {
            // The caller is told of success first, then listeners learn that loading ended.
            callback?.invoke(null)
            fragment.advertise(EndLoadingNullListenerB)
        }
    }
}

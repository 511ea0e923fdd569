/*
 * Final stage of path finding. On an error it reports PTRError.NoPath through handleFailure, with
 * a UI error whose path-finding retry calls retryAction. On success it calls the callback with
 * null and tells event listeners that loading ended.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorIntent

internal class PathFindingRouteResultHandler(private val callback: ((String?) -> Unit)?,
                                             private val fragment: PTRMapWidgetFragment,
                                             private val retryAction: () -> Unit): (PTRBaseError?) -> Unit {
    override fun invoke(error: PTRBaseError?) {
            // The error's cause is copied into a fresh PTRUIError marked with the
            // SHOW_PATH_FINDING intent.
            if (error != null) fragment.handleFailure(PTRError.NoPath.apply {
                ptrUIError = PTRUIError(error.cause).apply {
                    errorIntent = ErrorIntent.SHOW_PATH_FINDING
                    setAsPathFindingError { retryAction?.invoke() }
                }
            }, callback ?: IgnoredRouteCallback())
            else {
                // Success is reported to the callback with a null message before listeners receive
                // onDidEndLoading(null).
                callback?.invoke(null)
                fragment.advertise(NotifyEndLoadingNullListener())
            }
    }
}

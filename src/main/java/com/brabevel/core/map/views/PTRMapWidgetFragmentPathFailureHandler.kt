/*
 * Completion handler for a path-finding request. A non-null error becomes a PTRError.NoPath that
 * carries a UI error, marked for path finding and given the retry action, and it goes to the
 * fragment's failure handling. A null error counts as success: the caller's callback receives null
 * and the listeners are told that loading ended.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorIntent

internal class PTRMapWidgetFragmentPathFailureHandler(
    private val callback: Function1<String?, Unit>?,
    private val fragment: PTRMapWidgetFragment,
    private val action: (() -> Unit)?
) : Function1<PTRBaseError?, Unit> {
    override fun invoke(e: PTRBaseError?) {
        if (e != null) {
            val ptrError = PTRError.NoPath
            val uiError = PTRUIError(e.cause)
            uiError.errorIntent = ErrorIntent.SHOW_PATH_FINDING
            uiError.setAsPathFindingError(action)
            ptrError.ptrUIError = uiError
            // When the caller passed no callback, handleFailure still gets a non-null no-op one.
            fragment.handleFailure(ptrError, callback ?: PTRMapWidgetFragmentNoOpStringPathFailure)
        } else {
            callback?.invoke(null)
            fragment.advertise(PTRMapWidgetFragmentEndLoadingNull)
        }
    }
}

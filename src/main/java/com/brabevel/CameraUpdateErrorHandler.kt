/*
 * Turns the string reason reported by a camera update into the PTRBaseError callback. A null
 * reason reports success with null; any other reason is logged and reported as a
 * MaplibreCameraError.
 */
package com.brabevel

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

private class CameraUpdateErrorHandler(
    private val callback: (PTRBaseError?) -> Unit
) : (String?) -> Unit {

    override fun invoke(reason: String?) {
        handleError(reason)
    }

    fun handleError(reason: String?) {
        // A null reason means the update finished, so the callback gets no error.
        if (reason == null) {
            callback.invoke(null)
        } else {
            Plog.e("Unable to complete camera update: $reason")
            val errorCategory = ErrorCategory.MaplibreFailure
            val cause = ErrorCause.MaplibreCameraError
            Plog.e(errorCategory, cause)
            callback.invoke(PTRBaseError(cause))
        }
    }
}

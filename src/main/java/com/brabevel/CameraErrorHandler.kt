/*
 * Turns a camera completion string into an error result. Any non-null string is logged as a camera
 * error and reported to the callback as a camera-error PTRBaseError, while null reports null.
 */
package com.brabevel

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

internal class CameraErrorHandler(
    private val callback: (PTRBaseError?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        if (s != null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.MaplibreCameraError)
            this.callback(PTRBaseError(ErrorCause.MaplibreCameraError))
            return
        }
        this.callback(null)
    }
}

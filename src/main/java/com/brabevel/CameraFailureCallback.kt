/*
 * Adapts a camera completion string to an optional error callback: a non-null string is logged as
 * a camera error and forwarded as a camera-error PTRBaseError, and null is forwarded as null.
 */
package com.brabevel

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

internal class CameraFailureCallback(
    owner: MapDataWorker,
    private val callback: ((PTRBaseError?) -> Unit)?,
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        if (s != null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.MaplibreCameraError)
            val handler = this.callback
            if (handler != null) {
                handler(PTRBaseError(ErrorCause.MaplibreCameraError))
                return
            }
        }
        // Also reached when a string arrived but there is no callback; the error has already been
        // logged, and the null-aware call then does nothing.
        this.callback?.invoke(null)
    }
}

/*
 * Adapts a PTRBaseError result to a string callback. Any non-null error becomes the
 * MaplibreCameraError description, which drops the original cause, and success passes null.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCause

internal class ShowBuildingErrorCallback(
        private val callback: ((String?) -> Unit)?
): (PTRBaseError?) -> Unit {
    override fun invoke(error: PTRBaseError?) {
        if (error != null) {
            callback?.invoke(ErrorCause.MaplibreCameraError.description)
        } else {
            callback?.invoke(null)
        }
    }
}

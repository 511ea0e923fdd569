/*
 * Logs the message of a non-null error through Plog.e and does nothing when the error is null.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.nativecore.wrappers.Plog

internal object LogErrorAction : (PTRBaseError?) -> Unit {
    override fun invoke(e: PTRBaseError?) {
        e?.let {
            Plog.e(it.message)
        }
    }
}

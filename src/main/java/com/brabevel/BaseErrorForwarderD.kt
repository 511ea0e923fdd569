/*
 * Forwards each error, or null, to the wrapped callback; without a callback, nothing happens.
 */
package com.brabevel

import com.brabevel.core.map.models.PTRBaseError

internal class BaseErrorForwarderD(
    private val callback: ((PTRBaseError?) -> Unit)?,
) : (PTRBaseError?) -> Unit {
    override fun invoke(e: PTRBaseError?) {
        this.callback?.invoke(e)
    }
}

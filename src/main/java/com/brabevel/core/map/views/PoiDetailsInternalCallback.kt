/*
 * Passes the received error, or null, unchanged to a callback that accepts Any?.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

internal class PoiDetailsInternalCallback(private val callback: Function1<Any?, Unit>) : Function1<PTRBaseError?, Unit> {
    override fun invoke(error: PTRBaseError?) {
        callback.invoke(error)
    }
}

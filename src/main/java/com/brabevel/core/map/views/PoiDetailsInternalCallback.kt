package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import kotlin.Function1 as OneArgFunction

internal class PoiDetailsInternalCallback(private val callback: OneArgFunction<Any?, Unit>) : OneArgFunction<PTRBaseError?, Unit> {
    /**
     * Passes the error on unchanged; null is forwarded as null.
     */
    override fun invoke(error: PTRBaseError?) {
        callback.invoke(error)
    }
}

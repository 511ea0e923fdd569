package com.brabevel.core.map.views

import kotlin.Function1 as OneArgFunction

internal object PoiDetailsNoOpCallback : OneArgFunction<String?, Unit> {
    /**
     * Ignores the result; used when the caller passed no callback.
     */
    override fun invoke(result: String?) {}
}

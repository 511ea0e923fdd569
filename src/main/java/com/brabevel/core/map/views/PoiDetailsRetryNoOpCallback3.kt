package com.brabevel.core.map.views

import kotlin.Function1 as OneArgFunction

internal object PoiDetailsRetryNoOpCallback3 : OneArgFunction<String?, Unit> {
    /**
     * Ignores the result it receives, whether null or not.
     */
    override fun invoke(result: String?) {}
}

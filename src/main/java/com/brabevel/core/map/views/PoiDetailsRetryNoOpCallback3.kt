package com.brabevel.core.map.views

import gp.OneArgFunction

internal object PoiDetailsRetryNoOpCallback3 : OneArgFunction<String?, Unit> {
    /**
     * Ignores the result it receives, whether null or not.
     */
    override fun invoke(result: String?) {}
}

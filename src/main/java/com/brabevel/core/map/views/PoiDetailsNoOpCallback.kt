package com.brabevel.core.map.views

import gp.OneArgFunction

internal object PoiDetailsNoOpCallback : OneArgFunction<String?, Unit> {
    /**
     * Ignores the result; used when the caller passed no callback.
     */
    override fun invoke(result: String?) {}
}

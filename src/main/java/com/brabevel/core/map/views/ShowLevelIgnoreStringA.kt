package com.brabevel.core.map.views

import kotlin.Function1 as OneArgFunction

/**
 * Accepts a string and discards it; invoking it has no effect.
 */
internal object ShowLevelIgnoreStringA : OneArgFunction<String, Unit> {
    override fun invoke(p1: String) = Unit
}

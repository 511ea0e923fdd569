package com.brabevel.core.map.views

/**
 * Ignores the result string, so scroll errors go unreported and unlogged.
 */
internal object ScrollToLocationCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {}
}

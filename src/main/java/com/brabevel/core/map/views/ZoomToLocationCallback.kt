/*
 * Accepts the result string and does nothing with it.
 */
package com.brabevel.core.map.views

internal object ZoomToLocationCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {}
}

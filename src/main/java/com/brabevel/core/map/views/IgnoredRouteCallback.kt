/*
 * Route callback that accepts an optional message and returns without any effect.
 */
package com.brabevel.core.map.views

internal class IgnoredRouteCallback: (String?) -> Unit {
    override fun invoke(message: String?) = Unit
}

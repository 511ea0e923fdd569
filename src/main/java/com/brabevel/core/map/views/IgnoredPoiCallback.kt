/*
 * No-op POI completion callback: it takes an optional message and ignores it.
 */
package com.brabevel.core.map.views

internal class IgnoredPoiCallback: (String?) -> Unit {
    override fun invoke(message: String?) = Unit
}

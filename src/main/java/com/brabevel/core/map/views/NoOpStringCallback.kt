/*
 * Discards a nullable string; PoiShowResultHandler falls back to it when given no callback.
 */
package com.brabevel.core.map.views

internal object NoOpStringCallback : (String?) -> Unit {
    override fun invoke(value: String?) {
        // no-op
    }
}

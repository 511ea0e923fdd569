/*
 * Ignores its string result; serves the retry path when no callback exists.
 */
package com.brabevel.core.map.views


internal object PoiDetailsRetryNoOpCallback : Function1<String?, Unit> {
    override fun invoke(result: String?) {}
}

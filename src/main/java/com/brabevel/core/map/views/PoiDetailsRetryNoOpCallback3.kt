/*
 * Ignores its string result, so it can fill a required callback slot.
 */
package com.brabevel.core.map.views


internal object PoiDetailsRetryNoOpCallback3 : Function1<String?, Unit> {
    override fun invoke(result: String?) {}
}

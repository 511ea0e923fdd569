/*
 * String callback that ignores its message, null or not, and returns at once.
 */
package com.brabevel.core.map.views

internal object PTRMapWidgetFragmentNoOpString2 : Function1<String?, Unit> { override fun invoke(msg: String?) { return } }

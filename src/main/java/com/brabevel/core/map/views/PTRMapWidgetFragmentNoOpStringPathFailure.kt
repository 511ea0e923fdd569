/*
 * No-op string callback, used as the fallback when a path-finding caller supplies no callback.
 */
package com.brabevel.core.map.views

internal object PTRMapWidgetFragmentNoOpStringPathFailure : Function1<String?, Unit> { override fun invoke(msg: String?) { return } }

/*
 * String callback that discards its message and has no effect.
 */
package com.brabevel.core.map.views

internal object PTRMapWidgetFragmentShowLevel6 : Function1<String?, Unit> { override fun invoke(msg: String?) {} }

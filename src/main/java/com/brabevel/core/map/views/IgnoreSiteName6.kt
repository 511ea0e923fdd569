/*
 * No-op String callback: the name passed to invoke is never used.
 */
package com.brabevel.core.map.views

object IgnoreSiteName6 : (String) -> Unit {
    override fun invoke(name: String) { }
}

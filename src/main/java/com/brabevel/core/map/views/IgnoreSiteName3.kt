/*
 * Name callback that takes a String and ignores it, doing nothing.
 */
package com.brabevel.core.map.views

object IgnoreSiteName3 : (String) -> Unit {
    override fun invoke(name: String) { }
}

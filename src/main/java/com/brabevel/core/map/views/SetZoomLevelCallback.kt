package com.brabevel.core.map.views

/**
 * Discards whatever string it receives, whether it is an error or null.
 */
internal object SetZoomLevelCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {}
}

/*
 * A do-nothing callback that accepts a nullable string and ignores it.
 */
package com.brabevel.core.map.views

internal object NoOpDeepLinkCallback : (String?) -> Unit {
    override fun invoke(value: String?) {
        // no-op
    }
}

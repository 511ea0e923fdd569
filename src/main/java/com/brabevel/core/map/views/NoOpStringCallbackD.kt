/*
 * Takes an optional message string and does nothing with it when invoked.
 */
package com.brabevel.core.map.views

internal object NoOpStringCallbackD : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // No-op
    }
}

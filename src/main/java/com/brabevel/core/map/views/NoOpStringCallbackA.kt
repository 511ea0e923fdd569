/*
 * Accepts an optional message string and ignores it, so invoking it has no effect.
 */
package com.brabevel.core.map.views

internal object NoOpStringCallbackA : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // No-op
    }
}

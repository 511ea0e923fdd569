package com.brabevel

/**
 * Accepts any string or null and does nothing with it.
 */
internal object NoOpStringCallbackTwo : (String?) -> Unit {
    override fun invoke(s: String?) {}
}

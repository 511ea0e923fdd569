package com.brabevel

/**
 * Accepts any string or null and does nothing with it.
 */
internal object NoOpStringCallbackThree : (String?) -> Unit {
    override fun invoke(s: String?) {}
}

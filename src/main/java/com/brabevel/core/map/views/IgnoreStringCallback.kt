package com.brabevel.core.map.views

/**
 * Callback that ignores the string result of focusing on a coordinate.
 */
internal object IgnoreStringCallback : (String?) -> Unit {

    /**
     * The hash string, null or not, is discarded.
     */
    override fun invoke(hash: String?) {
        // no-op
    }
}

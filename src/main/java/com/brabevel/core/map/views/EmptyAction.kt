package com.brabevel.core.map.views

/**
 * No-op action.
 */
internal object EmptyAction : () -> Unit {

    /**
     * Stands in where an action is required but nothing should happen.
     */
    override fun invoke() {
        // no-op
    }
}

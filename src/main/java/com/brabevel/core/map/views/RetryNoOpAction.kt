/*
 * A retry action that does nothing when invoked.
 */
package com.brabevel.core.map.views

internal object RetryNoOpAction : () -> Unit {
    override fun invoke() = Unit
}

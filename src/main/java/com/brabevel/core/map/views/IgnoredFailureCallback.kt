/*
 * Failure callback that takes an optional message and does nothing with it.
 */
package com.brabevel.core.map.views

internal class IgnoredFailureCallback: (String?) -> Unit {
    override fun invoke(message: String?) = Unit
}

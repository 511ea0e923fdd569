/*
 * Accepts a string and discards it, returning Unit with no side effects.
 */
package com.brabevel.core.map.views


internal object ShowLevelIgnoreStringA : Function1<String, Unit> {
    override fun invoke(p1: String) = Unit
}

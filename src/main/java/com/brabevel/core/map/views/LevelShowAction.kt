/*
 * Deferred level display: when invoked, it asks the fragment to show the level with the given
 * animation settings. The caller's callback and retry action are wrapped in a LevelShowCallback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Level

internal class LevelShowAction(
    private val fragment: PTRMapWidgetFragment,
    private val level: Level,
    private val type: PTRMapAnimationType,
    private val animated: Boolean,
    private val action: () -> Unit,
    private val callback: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.showLevelInternal(level, type, animated, LevelShowCallback(callback, fragment, action))
    }
}

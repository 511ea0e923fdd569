/*
 * A shared no-argument function that warns that the by-name POI lookup for a level returned null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullPoisWithNameForLevelLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getPoisWithName(Level) returned null")
    }
}

/*
 * A shared no-argument function that warns that the by-name POI lookup for a building returned
 * null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullPoisWithNameForBuildingLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getPoisWithName(Building) returned null")
    }
}

/*
 * A shared no-argument function that logs a warning that the level POI lookup by type returned
 * null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullPoisForLevelLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getPois(level, type, shouldSortByProximity) returned null")
    }
}

/*
 * A shared no-argument function that logs a warning that the building POI lookup by type returned
 * null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullPoisForBuildingLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getPois(building, type, shouldSortByProximity) returned null")
    }
}

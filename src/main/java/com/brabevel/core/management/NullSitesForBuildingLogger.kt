/*
 * A shared no-argument function that warns that the sites lookup for a building returned null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullSitesForBuildingLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getSitesForSite(Building) returned null")
    }
}

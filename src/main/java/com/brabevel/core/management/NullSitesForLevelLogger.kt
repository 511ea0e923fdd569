/*
 * A shared no-argument function that warns that the sites lookup for a level returned null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullSitesForLevelLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getSitesForSite(Level) returned null")
    }
}

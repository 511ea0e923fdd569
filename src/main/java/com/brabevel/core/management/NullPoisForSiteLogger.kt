/*
 * A shared no-argument function that warns that the site POI lookup by type returned null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullPoisForSiteLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getPois(site, type, shouldSortByProximity) returned null")
    }
}

/*
 * A shared no-argument function that warns that the by-name POI lookup for a site returned null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullPoisWithNameForSiteLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getPoisWithName(Site) returned null")
    }
}

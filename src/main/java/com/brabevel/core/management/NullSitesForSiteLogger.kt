/*
 * A shared no-argument function that warns that the sites lookup for a site returned null.
 */
package com.brabevel.core.management

import com.brabevel.core.nativecore.wrappers.Plog

internal object NullSitesForSiteLogger : () -> Unit {
    override fun invoke() {
        Plog.w("getSitesForSite(Site) returned null")
    }
}

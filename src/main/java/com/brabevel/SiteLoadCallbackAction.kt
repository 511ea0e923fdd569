/*
 * Routes a site result: an error reaches the callback with null results, while success passes the
 * site, which may be null, to the owner's site callback.
 */
package com.brabevel

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

private class SiteLoadCallbackAction(
    private val owner: SiteLoader,
    private val siteId: String,
    private val siteCallback: (Any?, Any?, PTRBaseError?) -> Unit
) : Function2<Site?, PTRBaseError?, Unit> {

    override fun invoke(site: Site?, error: PTRBaseError?) {
        when {
            error != null -> siteCallback(null, null, error)
            else -> owner.loadSiteCallback(site, siteId, siteCallback)
        }
    }
}

/*
 * When an error arrives, the callback gets two nulls and the error; otherwise the owner loads Poi
 * categories for the site, which must then be non-null or site!! throws.
 */
package com.brabevel

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

private class SiteSelectAction(
    private val owner: PointrSiteLoader,
    private val siteId: String,
    private val siteCallback: (Any?, Any?, PTRBaseError?) -> Unit
) : Function2<Site?, PTRBaseError?, Unit> {

    override fun invoke(site: Site?, error: PTRBaseError?) {
        when {
            error != null -> siteCallback(null, null, error)
            else -> owner.getPoiCategoryForSite(site!!, siteId, siteCallback)
        }
    }
}

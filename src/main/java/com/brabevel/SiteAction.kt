/*
 * Continues a site lookup: an error goes straight to the callback with both results null,
 * otherwise the owner fetches Poi categories for the site, and site!! throws if it is null.
 */
package com.brabevel

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

private class SiteAction(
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

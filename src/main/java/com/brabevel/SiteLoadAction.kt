/*
 * On error, calls the callback with two null results and the error; otherwise hands the possibly
 * null site, the id and the callback to the owner's external-id Poi loader.
 */
package com.brabevel

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

private class SiteLoadAction(
    private val owner: SiteLoader,
    private val siteId: String,
    private val siteCallback: (Any?, Any?, PTRBaseError?) -> Unit
) : Function2<Site?, PTRBaseError?, Unit> {

    override fun invoke(site: Site?, error: PTRBaseError?) {
        when {
            error != null -> siteCallback(null, null, error)
            else -> owner.loadPoiByExternalIdSiteCallback(site, siteId, siteCallback)
        }
    }
}

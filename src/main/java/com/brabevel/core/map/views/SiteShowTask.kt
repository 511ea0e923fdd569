/*
 * Defers a site show: when invoked, it asks the fragment to show the site with the stored
 * animation, routing the result through SiteShowResultHandler.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site

internal class SiteShowTask(
    private val fragment: PTRMapWidgetFragment,
    private val site: Site,
    private val animationType: PTRMapAnimationType,
    private val retry: () -> Unit,
    private val callback: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.showSiteInternal(
            site,
            animationType,
            SiteShowResultHandler(callback, fragment, retry)
        )
    }
}

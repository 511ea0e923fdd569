/*
 * Completion step of showing a site. A non-null error goes straight to the caller's callback. On
 * success the map is reset and mapFragment shows the site with the chosen animation type, passing
 * on the same callback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

internal class ShowSiteInternalCallback(
    private val fragment: PTRMapWidgetFragment,
    private val site: Site,
    private val type: PTRMapAnimationType,
    private val callback: (PTRBaseError) -> Unit)
    : (PTRBaseError?) -> Unit {

    override fun invoke(error: PTRBaseError?) {
        if (error != null) {
            callback(error)
        } else {
            // If mapFragment is null, the map is still reset, but nothing is shown and callback is
            // never called.
            fragment.resetMapBeforeShow()
            fragment.mapFragment?.show(site, type, callback)
        }
    }
}

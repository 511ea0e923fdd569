/*
 * Retry action that calls showSite again with the stored site id, animation type and callback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

internal class ShowSiteRetryAction(
    private val siteId: Int,
    private val type: PTRMapAnimationType,
    private val fragment: PTRMapWidgetFragment,
    private val callback: (PTRBaseError) -> Unit
) : () -> Unit {

    override fun invoke() {
        fragment.showSite(siteId, type, callback)
    }
}

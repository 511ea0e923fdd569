/*
 * Retry action that calls showSite again by site id, with the animation type and callback captured
 * at construction.
 */
package com.brabevel.core.map.views

internal class PTRMapWidgetFragmentShowSiteRetryAction(
    private val siteId: Int,
    private val animationType: PTRMapAnimationType,
    private val fragment: PTRMapWidgetFragment,
    private val callback: Function1<String?, Unit>
) : () -> Unit {
    override fun invoke() {
        fragment.showSite(siteId, animationType, callback)
    }
}

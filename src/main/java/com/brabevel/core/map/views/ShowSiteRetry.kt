/*
 * Retry action that shows the site with the given id again; a no-op callback stands in when none
 * was supplied.
 */
package com.brabevel.core.map.views

internal class ShowSiteRetry(
    private val fragment: PTRMapWidgetFragment,
    private val siteId: Int,
    private val type: PTRMapAnimationType,
    private val callback: ((String?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        fragment.showSite(siteId, type, callback ?: NoOpStringCallbackE)
    }
}

/*
 * Retries by showing the site again by its id and animation type, using a no-op callback when none
 * was given.
 */
package com.brabevel.core.map.views


internal class ShowPoiDetailsRetryAction(private val siteId: Int,
                                private val type: PTRMapAnimationType,
                                private val fragment: PTRMapWidgetFragment,
                                private val callback: Function1<String?, Unit>?) : Function0<Unit> {
    override fun invoke() {
        fragment.showSite(siteId, type, callback ?: PoiDetailsRetryNoOpCallback)
    }
}

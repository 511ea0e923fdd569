package com.brabevel.core.map.views

import kotlin.Function0 as Action
import kotlin.Function1 as OneArgFunction

internal class ShowPoiDetailsRetryAction(private val siteId: Int,
                                private val type: PTRMapAnimationType,
                                private val fragment: PTRMapWidgetFragment,
                                private val callback: OneArgFunction<String?, Unit>?) : Action<Unit> {
    /**
     * A null callback is replaced by a no-op, so showSite always receives one.
     */
    override fun invoke() {
        fragment.showSite(siteId, type, callback ?: PoiDetailsRetryNoOpCallback)
    }
}

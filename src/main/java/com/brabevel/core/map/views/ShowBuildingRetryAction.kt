package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import kotlin.Function0 as Action
import kotlin.Function1 as OneArgFunction

internal class ShowBuildingRetryAction(
        private val index: Int,
        private val animationType: PTRMapAnimationType,
        private val fragment: PTRMapWidgetFragment,
        private val callback: OneArgFunction<PTRBaseError, Unit>
) : Action<Unit> {
    /**
     * Retrying runs showSite again with the same index, animation type and callback.
     */
    override fun invoke() {
        fragment.showSite(index, animationType, callback)
    }
}

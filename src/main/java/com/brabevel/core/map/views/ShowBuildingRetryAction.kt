/*
 * Runs showSite again for the captured index, with the same animation type and the same error
 * callback, so a retry repeats the original request.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

internal class ShowBuildingRetryAction(
        private val index: Int,
        private val animationType: PTRMapAnimationType,
        private val fragment: PTRMapWidgetFragment,
        private val callback: Function1<PTRBaseError, Unit>
) : Function0<Unit> {
    override fun invoke() {
        fragment.showSite(index, animationType, callback)
    }
}

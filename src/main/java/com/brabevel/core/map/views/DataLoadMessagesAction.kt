/*
 * Picks the toast message for a data load state, dismissing the other two load messages
 * (preparing, updating, up-to-date) before the one for that state is queued.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PtrDataLoadState
import com.brabevel.core.map.models.ToastMessageModel

/**
 * The state is captured at construction, so a later invocation queues the message for that
 * captured state, not for whatever state holds at the time.
 */
internal class DataLoadMessagesAction(
        private val state: PtrDataLoadState,
        private val fragment: PTRMapWidgetFragment
) : Function0<Unit> {
    override fun invoke() {
        // Dismisses the other data load messages and queues the one for the current state
        fragment.queueToastMessageModel(when (state) {
            PtrDataLoadState.PREPARING -> {
                fragment.dismissToastMessage(fragment.updatingContentToastMessageModel)
                fragment.dismissToastMessage(fragment.upToDateContentToastMessageModel)
                fragment.preparingContentToastMessageModel
            }
            PtrDataLoadState.UPDATING -> {
                fragment.dismissToastMessage(fragment.preparingContentToastMessageModel)
                fragment.dismissToastMessage(fragment.upToDateContentToastMessageModel)
                fragment.updatingContentToastMessageModel
            }
            PtrDataLoadState.UPTO_DATE -> {
                fragment.dismissToastMessage(fragment.updatingContentToastMessageModel)
                fragment.dismissToastMessage(fragment.preparingContentToastMessageModel)
                fragment.upToDateContentToastMessageModel
            }
        })
    }
}

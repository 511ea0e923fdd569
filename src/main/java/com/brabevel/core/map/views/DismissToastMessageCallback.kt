/*
 * Passes the stored toast model to each advertised listener that handles toast message events,
 * reporting that this toast was dismissed.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.events_listeners.ToastMessageEventsListener

/**
 * Callback that notifies listeners a toast message has been dismissed.
 */
internal class DismissToastMessageCallback(
    private val model: ToastMessageModel
) : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        // Listeners of any other type are skipped.
        if (listener is ToastMessageEventsListener) {
            listener.onToastMessageDismissed(model)
        }
    }
}

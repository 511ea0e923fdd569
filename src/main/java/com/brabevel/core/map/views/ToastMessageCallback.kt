/*
 * Applied to listeners: only ToastMessageEventsListener instances receive the toast model, and
 * every other listener is skipped silently.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.events_listeners.ToastMessageEventsListener

internal class ToastMessageCallback(private val model: ToastMessageModel): (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is ToastMessageEventsListener) {
            listener.onToastMessage(model)
        }
    }
}

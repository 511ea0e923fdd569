/*
 * Applied to a PTRListener, reports that the captured toast model was shown. This happens only if
 * the listener is a ToastMessageEventsListener; the safe cast skips other listeners.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.events_listeners.ToastMessageEventsListener

internal class ToastMessageShownNotifier(private val model: ToastMessageModel) : (PTRListener) -> Unit {
    override fun invoke(it: PTRListener) {
        (it as? ToastMessageEventsListener)?.onToastMessageShown(model)
    }
}

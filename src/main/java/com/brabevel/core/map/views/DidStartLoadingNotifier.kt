/*
 * Forwards a start-of-loading signal to a listener, acting only when it is a
 * MapWidgetEventsListener.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object DidStartLoadingNotifier : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? MapWidgetEventsListener)?.onDidStartLoading()
    }
}

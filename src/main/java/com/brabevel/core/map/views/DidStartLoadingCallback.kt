package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

/**
 * Callback that notifies listeners the map has started loading.
 */
internal object DidStartLoadingCallback : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        // Listeners of other types are skipped; no arguments are passed.
        if (listener is MapWidgetEventsListener) {
            listener.onDidStartLoading()
        }
    }
}

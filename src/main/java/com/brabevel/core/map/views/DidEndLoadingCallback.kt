package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

/**
 * Callback that notifies listeners the map has finished loading.
 */
internal object DidEndLoadingCallback : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        if (listener is MapWidgetEventsListener) {
            // The argument is always null here, whatever the loading outcome.
            listener.onDidEndLoading(null)
        }
    }
}

/*
 * Per-listener step that calls onDidStartLoading on MapWidgetEventsListener receivers; the safe
 * cast skips any other PTRListener.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object StartLoadingListenerAlt : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        (listener as? MapWidgetEventsListener)?.onDidStartLoading()
    }
}

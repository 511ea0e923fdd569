/*
 * Listener action that signals end of loading with a null message to MapWidgetEventsListener
 * instances and skips all other listeners.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class NotifyEndLoadingNullListener: (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener): Unit = (listener as? MapWidgetEventsListener)?.onDidEndLoading(null) ?: Unit
}

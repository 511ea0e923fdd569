/*
 * Listener action that tells a MapWidgetEventsListener that loading ended, passing the stored
 * error's message; any other PTRListener type is skipped.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class NotifyEndLoadingListener(private val error: PTRBaseError): (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener): Unit =
        (listener as? MapWidgetEventsListener)?.onDidEndLoading(error.message) ?: Unit
}

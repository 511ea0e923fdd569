/*
 * Listener action that triggers onDidStartLoading on MapWidgetEventsListener instances and skips
 * every other listener type.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class PathFindingStartLoadingNotifierAlt : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener): Unit = (listener as? MapWidgetEventsListener)?.onDidStartLoading() ?: Unit
}

/*
 * Listener action that calls onDidStartLoading on MapWidgetEventsListener instances and leaves
 * every other PTRListener untouched.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class PathFindingStartLoadingNotifier : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener): Unit = (listener as? MapWidgetEventsListener)?.onDidStartLoading() ?: Unit
}

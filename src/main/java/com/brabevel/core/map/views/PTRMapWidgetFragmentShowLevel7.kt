/*
 * For one listener, signals that loading started by calling onDidStartLoading when it is a
 * MapWidgetEventsListener; others are skipped.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object PTRMapWidgetFragmentShowLevel7 : Function1<PTRListener, Unit> {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onDidStartLoading()
    }
}

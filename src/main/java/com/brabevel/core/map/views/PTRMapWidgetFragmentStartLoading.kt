/*
 * For one listener, calls onDidStartLoading when it is a MapWidgetEventsListener; any other
 * listener is left alone.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object PTRMapWidgetFragmentStartLoading : Function1<PTRListener, Unit> {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onDidStartLoading()
    }
}

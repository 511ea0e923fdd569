/*
 * Given one listener, calls onDidEndLoading(null) on it when it is a MapWidgetEventsListener; any
 * other listener is skipped.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object PTRMapWidgetFragmentEndLoadingNull : Function1<PTRListener, Unit> {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onDidEndLoading(null)
    }
}

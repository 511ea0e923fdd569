/*
 * Same end-of-loading notice: the as? cast means listeners that aren't MapWidgetEventsListener are
 * ignored and the rest get onDidEndLoading(null).
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object EndLoadingListenerAlt : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        (listener as? MapWidgetEventsListener)?.onDidEndLoading(null)
    }
}

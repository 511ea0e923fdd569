/*
 * Tells only map widget event listeners that loading started; other PTRListener kinds are skipped.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object ShowPoiDetailsStartLoading4 : Function1<PTRListener, Unit> {
    override fun invoke(it: PTRListener) {
        if (it is MapWidgetEventsListener) {
            it.onDidStartLoading()
        }
    }
}

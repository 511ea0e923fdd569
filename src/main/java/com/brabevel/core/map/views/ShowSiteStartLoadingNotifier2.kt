/*
 * Applied to a listener, calls onDidStartLoading when it is a MapWidgetEventsListener and ignores
 * any other listener.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

object ShowSiteStartLoadingNotifier2 : (PTRListener) -> Unit {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onDidStartLoading()
    }
}

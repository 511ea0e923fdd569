/*
 * Calls onDidStartLoading only on listeners that are MapWidgetEventsListener instances; the safe
 * cast skips every other listener.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object ShowBuildingLoadingStartC : Function1<PTRListener, Unit> {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onDidStartLoading()
    }
}

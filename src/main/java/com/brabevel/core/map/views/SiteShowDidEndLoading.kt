/*
 * Signals end of loading, with null, to MapWidgetEventsListener instances; SiteShowResultHandler
 * advertises it after a successful site show.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object SiteShowDidEndLoading : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? MapWidgetEventsListener)?.onDidEndLoading(null)
    }
}

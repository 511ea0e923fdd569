/*
 * Passes the fragment's pendingAction to onDidShowComponents on each MapWidgetEventsListener and
 * ignores every other listener type.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

class ShowWidgetComponentsListener(private val fragment: PTRMapWidgetFragment) : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        if (listener is MapWidgetEventsListener) {
            listener.onDidShowComponents(fragment.pendingAction)
        }
    }

}

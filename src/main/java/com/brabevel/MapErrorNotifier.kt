/*
 * Delivers the stored error through onFailure, but only to a MapWidgetEventsListener; other
 * listeners are skipped.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class MapErrorNotifier(private val error: PTRError) :
    Function1<PTRListener, Unit> {
    override fun invoke(listener: PTRListener) {
        if (listener is MapWidgetEventsListener) {
            listener.onFailure(error)
        }
    }
}

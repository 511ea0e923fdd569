package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEventsListener
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet

/**
 * Applied to each listener. Only MarkMyCarDetailsEventsListener instances get a Select event, and
 * nothing is sent without a sheet.
 */
internal class MarkMyCarSelectCallback(private val sheet: MarkMyCarBottomSheet?): (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is MarkMyCarDetailsEventsListener && sheet != null) {
            listener.onMarkMyCarDetailsEvent(sheet, MarkMyCarDetailsEvent.Select)
        }
    }
}

package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEventsListener
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet

/**
 * Applied to each listener. Only MarkMyCarDetailsEventsListener instances get a Select event, and
 * sheet is passed through even when it is null.
 */
internal class MarkMyCarSelectCallback(private val sheet: MarkMyCarBottomSheet?): (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is MarkMyCarDetailsEventsListener) {
            listener.onMarkMyCarDetailsEvent(sheet, MarkMyCarDetailsEvent.Select)
        }
    }
}

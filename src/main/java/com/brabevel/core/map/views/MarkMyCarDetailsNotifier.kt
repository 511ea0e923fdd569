/*
 * Passes a mark-my-car details event and its bottom sheet on to a listener.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEventsListener
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet

/**
 * Sheet and event are fixed at construction, so each invocation forwards the same pair.
 */
internal class MarkMyCarDetailsNotifier(
    private val sheet: MarkMyCarBottomSheet,
    private val event: MarkMyCarDetailsEvent
) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? MarkMyCarDetailsEventsListener)?.onMarkMyCarDetailsEvent(sheet, event)
    }
}

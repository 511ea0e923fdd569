/*
 * For each PTRListener it receives, passes the stored sheet and event to onMarkMyCarDetailsEvent,
 * but only if that listener is a MarkMyCarDetailsEventsListener. The safe cast makes every other
 * listener type a silent skip.
 */
package com.brabevel.core.map.views.pathfinding

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEventsListener

internal class NotifyMarkMyCarEventCallback(
    private val sheet: MarkMyCarBottomSheet,
    private val event: MarkMyCarDetailsEvent
) : (PTRListener) -> Unit by {
        (it as? MarkMyCarDetailsEventsListener)?.onMarkMyCarDetailsEvent(
            sheet,
            event
        )
}

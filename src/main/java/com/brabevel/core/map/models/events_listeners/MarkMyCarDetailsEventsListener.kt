package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet

/**
 * One callback covers every sheet action; the event argument tells which action happened.
 */
interface MarkMyCarDetailsEventsListener : PTRListener {
    fun onMarkMyCarDetailsEvent(markMyCarSheet: MarkMyCarBottomSheet, markMyCarDetailsEvent: MarkMyCarDetailsEvent) {}

    /**
     * Called when the user selected the marked car on the map.
     */
    fun onMyCarSelected(markMyCarSheet: MarkMyCarBottomSheet) {}
}

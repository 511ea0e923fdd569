package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener

/**
 * Listener for the path finding view.
 */
interface PathFindingEventsListener : PTRListener {
    fun pathFindingDidShown() {}
    fun pathFindingDidTapClose() {}
}

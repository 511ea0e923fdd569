/*
 * Gathers the map events that can affect the tracking mode. Each method declared here has an empty
 * default, so an implementer overrides only the ones it handles.
 */
package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton

/**
 * Listener for the events that may change the map's tracking mode.
 */
interface TrackingModeEventsListener : PTRListener, PTRMapTrackingModeButton.Listener {
    fun handleLevelChange() {}
    fun handleMapRotation() {}
    fun handleMapScroll() {}
    /**
     * This is kept apart from handlePathFindingStopped, so an implementer can tell a cancel from a
     * stop.
     */
    fun handlePathFindingCancelled() {}
    fun handlePathFindingStarted() {}
    fun handlePathFindingStopped() {}
    fun handlePoiHighlighted() {}
    fun handleUserLocationDetected(asGeo: Boolean) {}
    fun handleUserLocationLost() {}
}

package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener
import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.pathfinding.session.PathSessionState

/**
 * All callbacks are optional with empty defaults. The two onPathSession overloads differ only in
 * their second parameter, so an override must use the matching type: Path or PathSessionState.
 */
interface PathUpdatesEventsListener: PTRListener {

    /**
     * This callback is invoked when pathfinding session is calculated successfully.
     * @param pathSession Calculated session
     * @param calculatedPath The path which is wired on the map that users are walking/driving along with.
     */
    fun onPathSession(pathSession: PathSession, calculatedPath: Path) {}

    /**
     * This callback is invoked when the state of the session changes.
     * @param pathSession Calculated session
     * @param state State of the session
     */
    fun onPathSession(pathSession: PathSession, state: PathSessionState) {}

    /**
     * This callback is invoked when the live direction is updated.
     * @param pathSession Calculated session
     * @param liveDirection New direction calculation
     */
    fun onLiveDirectionUpdate(pathSession: PathSession, liveDirection: LiveDirection) {}

    /**
     * Receives only the session, with no new path argument; any rerouted path must be read from
     * the session or from a later onPathSession callback.
     */
    fun onPathSessionRerouted(pathSession: PathSession) {}

}

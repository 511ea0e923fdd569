package com.brabevel.core.pathfinding.session

import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.util.JniAccess

/**
 * A listener for [PathSession] updates/changes.
 */
interface PathSessionListener {

    /**
     * This callback is called when the state of the path session changes.
     *
     * @param pathSession the path session
     * @param sessionState the state to which the session transitioned
     */
    @JniAccess(method = ["onPathSessionUpdatedState"], source = ["PathSessionListenerWrapper"])
    fun onPathSessionUpdatedState(pathSession: PathSession, sessionState: PathSessionState) {
    }

    /**
     * This callback is called when the path session is rerouted.
     *
     * @param pathSession the path session
     */
    @JniAccess(method = ["onPathSessionRerouted"], source = ["PathSessionListenerWrapper"])
    fun onPathSessionRerouted(pathSession: PathSession) {
    }

    /**
     * This callback is called once a path is calculated for the session.
     *
     * @param pathSession the path session
     * @param calculatedPath the calculated path
     */
    @JniAccess(method = ["onPathSessionCalculatedPath"], source = ["PathSessionListenerWrapper"])
    fun onPathSessionCalculatedPath(pathSession: PathSession, calculatedPath: Path) {
    }

    /**
     * This callback is called once a live direction is calculated.
     *
     * @param pathSession the path session
     * @param liveDirection the new live direction
     */
    @JniAccess(method = ["onPathSessionCalculatedLiveDirection"], source = ["PathSessionListenerWrapper"])
    fun onPathSessionCalculatedLiveDirection(pathSession: PathSession, liveDirection: LiveDirection) {
    }
}

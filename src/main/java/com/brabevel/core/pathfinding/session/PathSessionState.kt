package com.brabevel.core.pathfinding.session

import com.brabevel.core.util.JniAccess

/**
 * Point2point navigation states
 *
 * @see PathSession.state
 * @see PathSessionListener.onPathSessionUpdatedState
 */
enum class PathSessionState(val state: Int) {
    /**
     * When a point2point navigation session is initiated, but not complete.
     */
    Init(0),

    /**
     * When point2point is established and the user is navigating along the path.
     */
    Active(1),

    /**
     * When the user deviates from the given path.
     */
    Faded(2),

    /**
     * Happens when the user arrives at their destination.
     */
    Arrived(3),

    /**
     * When point2point navigation is aborted.
     */
    Aborted(4),

    /**
     * When point2point navigation fails.
     */
    Failed(5);

    companion object {
        /**
         * JvmStatic lets native code call this as a static method.
         */
        @JvmStatic
        @JniAccess(
            method = ["onPathSessionUpdatedState", "onARControllerUpdatedPathSessionState"],
            source = ["PathSessionListenerWrapper.hpp", "ARControllerListenerWrapper.hpp"]
        )
        /**
         * Maps the native integer by each constant's state value, not by Enum.ordinal, so this
         * table must stay in step with native code. Any other value throws
         * IllegalArgumentException.
         */
        fun getStateFromOrdinal(pathSessionStateOrdinal: Int): PathSessionState {
            return when (pathSessionStateOrdinal) {
                0 -> Init
                1 -> Active
                2 -> Faded
                3 -> Arrived
                4 -> Aborted
                5 -> Failed
                else -> throw IllegalArgumentException("Undefined ${PathSessionState::class.java} ordinal. Given ordinal = $pathSessionStateOrdinal")
            }
        }
    }
}

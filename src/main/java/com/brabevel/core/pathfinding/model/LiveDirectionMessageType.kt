/*
 * Enumerates the kinds of live navigation message, each tied to a unique integer code, and offers
 * a lookup from a code back to its constant.
 */
package com.brabevel.core.pathfinding.model

import com.brabevel.core.util.JniAccess

enum class LiveDirectionMessageType(val type: Int) {
    FollowTheLine(0),
    FollowTheLineToTransition(1),
    FollowTheLineToDestination(2),
    TurnLeft(3),
    TurnRight(4),
    TurnBack(5),
    TurnSlightlyLeft(6),
    TurnSlightlyRight(7),
    SameLevelTransition(8),
    DownwardTransition(9),
    UpwardTransition(10),
    InterBuildingTransition(11),
    VirtualInterBuildingTransition(12),
    Destination(13),
    Arrived(14),
    Failed(15),
    GoStraight(16),
    GoStraightToTransition(17),
    GoStraightToDestination(18),
    MoveToCalibrate(19),
    EnterBuilding(20),
    ExitBuilding(21);

    @JniAccess(
        source = ["LiveDirection.cpp"]
    )
    companion object {
        /**
         * Built once from all constants, keyed by code; the codes here are unique, so no entry
         * overwrites another.
         */
        private val map = values().associateBy { it.type }

        @JniAccess(
            method = ["Java_com_brabevel_core_pathfinding_model_LiveDirection_getLiveDirectionMessageType0"],
            source = ["Path.cpp", "LiveDirection.cpp"]
        )
        /**
         * Returns null for a code with no constant, for example 22 or -1; this Int overload sits
         * beside the enum's built-in valueOf(String).
         */
        @JvmStatic
        fun valueOf(liveDirectionMessageType: Int) = map[liveDirectionMessageType]
    }
}

package com.brabevel.core.pathfinding.model

import com.brabevel.core.util.JniAccess

/**
 * Indicates the type/action of a PathDirection, such as turns, rotations, portals,
 * and entering or exiting a building.
 */
@JniAccess(
    source = [
        "PathSession.cpp",
        "PathDirection.cpp"
    ]
)
/**
 * Each type code is the value exchanged with native code and written to parcels, so existing codes
 * must not change.
 */
enum class PathDirectionType(val type: Int) {
    /**
     * Type of the direction couldn't be assigned.
     */
    InvalidDirectionType(-1),

    /**
     * User should turn slightly to the left.
     */
    TurnSlightlyLeft(0),

    /**
     * User should turn to the left.
     */
    TurnLeft(1),

    /**
     * User should turn slightly to the right.
     */
    TurnSlightlyRight(2),

    /**
     * User should turn to the right.
     */
    TurnRight(3),

    /**
     * User should rotate back.
     */
    RotateBack(4),

    /**
     * User should rotate right.
     */
    RotateRight(5),

    /**
     * User should rotate left.
     */
    RotateLeft(6),

    /**
     * User will be switching floors using a same level portal.
     */
    SameLevelPortal(7),

    /**
     * User will be switching floors using a upward level portal.
     */
    UpwardPortal(8),

    /**
     * User will be switching floors using a downward level portal.
     */
    DownwardPortal(9),

    /**
     * User will be using a portal to switch buildings.
     */
    InterBuildingPortal(10),

    /**
     * User has reached the destination.
     */
    Destination(11),

    /**
     * User should turn back towards the opposite direction.
     */
    TurnBack(12),

    /**
     * User should enter the building.
     */
    EnterBuilding(13),

    /**
     * User should exit the building.
     */
    ExitBuilding(14);

    @JniAccess(
        source = [
            "PathSession.cpp",
            "PathDirection.cpp"
        ]
    )
    companion object {
        /**
         * Maps each code to its entry. If two entries shared a code, associateBy would keep only
         * the last one.
         */
        private val map = values().associateBy(PathDirectionType::type)

        @JvmStatic
        @JniAccess(
            method = ["Java_com_brabevel_core_pathfinding_model_PathDirection_getDirectionType0"],
            source = [
                "PathSession.cpp",
                "PathDirection.cpp"
            ]
        )
        /**
         * Returns null for an unknown code rather than throwing. This overload sits beside the
         * enum's own valueOf(String) and is reached from native code.
         */
        fun valueOf(pathDirectionType: Int) = map[pathDirectionType]
    }
}

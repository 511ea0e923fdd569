/*
 * Enumerates the kinds of graph node with integer codes and maps a code back to its constant
 * through a map built once from all values.
 */
package com.brabevel.core.pathfinding.model

import com.brabevel.core.util.JniAccess

@JniAccess(
        source = ["NodeBase.cpp"]
)
enum class NodeType(val type: Int) {
    /**
     * Unknown uses -1, outside the 0 to 20 range of the other constants, and is also
     * GraphNodeConverter's fallback for unrecognised strings.
     */
    Unknown(-1),
    Regular(0),
    Rotation(1),
    Turn(2),
    Lift(3),
    Escalator(4),
    Travelator(5),
    AngularStairs(6),
    RotationalStairs(7),
    ServiceLift(8),
    SkewedLift(9),
    SecurityControl(10),
    BorderControl(11),
    Ramp(12),
    Steps(13),
    ServiceStairs(14),
    Train(15),
    Shuttle(16),
    Metro(17),
    Bridge(18),
    CustomTransition(19),
    IndoorOutdoorTransition(20);

    @JniAccess(
            source = ["NodeBase.cpp"]
    )
    companion object {
        private var map = values().associateBy { it.type }

        @JniAccess(
                method = ["Java_com_brabevel_core_pathfinding_model_NodeBase_getNodeType0"],
                source = ["NodeBase.cpp"]
        )
        /**
         * valueOf(-1) gives Unknown, while any code above 20 or below -1 gives null.
         */
        @JvmStatic
        fun valueOf(nodeType: Int) = map[nodeType]
    }
}

/*
 * Lists the broad categories of a live direction with their integer codes and looks a constant up
 * by code, returning null for any code outside 0 to 4.
 */
package com.brabevel.core.pathfinding.model

import com.brabevel.core.util.JniAccess

enum class LiveDirectionType(val type: Int) {
    Straight(0),
    Turn(1),
    Transition(2),
    Arrived(3),
    Failed(4);

    @JniAccess(
        source = ["LiveDirection.cpp"]
    )
    companion object {
        private val map = values().associateBy { it.type }

        @JniAccess(
            method = ["Java_com_brabevel_core_pathfinding_model_LiveDirection_getLiveDirectionType0"],
            source = ["Path.cpp", "LiveDirection.cpp"]
        )
        @JvmStatic
        fun valueOf(liveDirectionType: Int) = map[liveDirectionType]
    }
}

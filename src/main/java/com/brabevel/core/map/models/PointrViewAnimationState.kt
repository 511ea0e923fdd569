package com.brabevel.core.map.models

/**
 * Whether a map component is being shown or hidden.
 */
enum class PointrViewAnimationState {
    UNDEFINED,
    ANIM_STATE_SHOWING,
    ANIM_STATE_HIDING,
}

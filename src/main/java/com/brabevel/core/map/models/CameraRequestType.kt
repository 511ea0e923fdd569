package com.brabevel.core.map.models

/**
 * How a camera request moves the map.
 */
enum class CameraRequestType {
    Ease,
    Tracking,
    Move,
    Animate,
    FlyOver,
}

package com.brabevel.core.map.models

/**
 * How the camera follows the user's location.
 */
enum class MapTrackingMode {
    NOT_AVAILABLE,
    NO_TRACKING,
    LOCATION_TRACKING,
    LOCATION_TRACKING_WITH_ROTATION,
    PATH_TRACKING,
    OUTDOOR_PATH_TRACKING,
}

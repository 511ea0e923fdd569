package com.brabevel.core.geofence

/**
 * Whether a geofence covers the whole world-level area of a site or a single level.
 */
enum class GeofenceType {
    GLOBAL,
    LEVEL,
}

package com.brabevel.core.map.views

/**
 * How the map moves to a site, building, level or POI.
 */
enum class PTRMapAnimationType {
    none,
    standard,
    flyOver,
}

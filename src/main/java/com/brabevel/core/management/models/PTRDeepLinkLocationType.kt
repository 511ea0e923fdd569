package com.brabevel.core.management.models

/**
 * What a deep link's location points at.
 */
enum class PTRDeepLinkLocationType {
    site,
    building,
    level,
    poi,
    coordinate,
}

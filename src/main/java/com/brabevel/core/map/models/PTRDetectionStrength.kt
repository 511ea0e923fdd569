package com.brabevel.core.map.models

/**
 * How strongly a site is detected from the map's view.
 */
enum class PTRDetectionStrength {
    Low,
    Medium,
    High,
}

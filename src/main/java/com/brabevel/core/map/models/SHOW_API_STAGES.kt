package com.brabevel.core.map.models

/**
 * The step of a show call (site, building, level, category or POI) that failed.
 */
enum class SHOW_API_STAGES {
    Site,
    Building,
    Level,
    Category,
    Poi,
}

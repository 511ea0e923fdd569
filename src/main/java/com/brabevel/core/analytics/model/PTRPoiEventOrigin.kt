package com.brabevel.core.analytics.model

/**
 * Where a POI interaction came from, as reported to analytics.
 */
enum class PTRPoiEventOrigin {
    Unknown,
    MapClick,
    Search,
    Categories,
    Integration,
}

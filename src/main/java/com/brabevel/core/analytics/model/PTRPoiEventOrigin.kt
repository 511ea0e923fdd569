package com.brabevel.core.analytics.model

/**
 * Where a POI interaction came from, as reported to analytics.
 */
enum class PTRPoiEventOrigin {
    Unknown,
    MapClick,
    Search,
    Categories,
    Integration;

    /** The code the engine's analytics take for this value: its declaration order. */
    val type: Int
        get() = ordinal
}

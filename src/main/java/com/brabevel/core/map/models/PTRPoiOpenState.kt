package com.brabevel.core.map.models

/**
 * Whether a POI is open now, by its opening times.
 */
enum class PTRPoiOpenState {
    unknown,
    open,
    open247,
    closed,
    opensSoon,
    closesSoon,
}

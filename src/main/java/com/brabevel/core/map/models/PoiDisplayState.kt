package com.brabevel.core.map.models

/**
 * How a POI is drawn on the map.
 */
enum class PoiDisplayState {
    NORMAL,
    HIGHLIGHTED,
}

package com.brabevel.core.map.models

/**
 * What selecting a search result does.
 */
enum class PTRSearchAction {
    FocusOnPoi,
    FocusOnPoiTilted,
    ShowPoiDetail,
    NavigateToPoi,
}

package com.brabevel.core.map.models

/**
 * What the user did in the POI details view.
 */
enum class PoiDetailViewAction {
    Dismiss,
    Navigate,
    NavigateWithoutRouteSummary,
}

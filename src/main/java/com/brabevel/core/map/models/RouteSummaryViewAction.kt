package com.brabevel.core.map.models

/**
 * What happened to the route summary view.
 */
enum class RouteSummaryViewAction {
    SHOWN,
    NAVIGATE,
    DISMISS,
}

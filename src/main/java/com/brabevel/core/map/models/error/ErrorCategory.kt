package com.brabevel.core.map.models.error

/**
 * Groups error causes; the category code is the first part of an error code.
 */
enum class ErrorCategory(val categoryCode: Int) {
    DataLoadingErrors(1),
    ConfigurationErrors(2),
    InternalError(3),
    MaplibreFailure(4),
    PermissionError(5),
    PointrFailure(6),
    WayFindingFailure(7),
    BlueDotFailure(8),
    QRError(9),
}

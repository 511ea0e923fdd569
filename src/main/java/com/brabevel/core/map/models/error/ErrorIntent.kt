package com.brabevel.core.map.models.error

/**
 * What the caller was doing when an error happened; its code is the last part of an error code.
 */
enum class ErrorIntent(val intentCode: Int) {
    SHOW_SITE(1),
    SHOW_BUILDING(2),
    SHOW_LEVEL(3),
    SHOW_POI(4),
    SHOW_CATEGORY(5),
    SHOW_PATH_FINDING(6),
    NAVIGATE(7),
    TRACKING_MODE_CHANGE(8),
    PERFORM_QR_CODE_OPERATIONS(9),
}

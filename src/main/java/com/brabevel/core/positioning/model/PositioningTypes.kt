package com.brabevel.core.positioning.model

/**
 * Values the positioning engine uses for "not known", and the state of its positioning service.
 */
object PositioningTypes {
    const val INVALID_INTEGER: Int = Int.MIN_VALUE
    const val INVALID_FLOAT: Float = -Float.MAX_VALUE

    enum class PositioningServiceState {
        PositioningServiceUnknown,
        PositioningServiceOK,
        PositioningServiceNoBluetooth,
        PositioningServiceNotAuthorised,
        PositioningServiceUnsupportedHardware,
        PositioningServiceError,
    }
}

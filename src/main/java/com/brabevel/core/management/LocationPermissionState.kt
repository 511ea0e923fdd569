package com.brabevel.core.management

/**
 * The location permission the user granted.
 */
enum class LocationPermissionState {
    Indeterminate,
    WhileInUse,
    Always,
}

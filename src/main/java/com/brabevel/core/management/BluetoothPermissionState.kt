package com.brabevel.core.management

/**
 * The Bluetooth permission the user granted.
 */
enum class BluetoothPermissionState {
    Indeterminate,
    Granted,
    Ineligible,
}

package com.brabevel.core.management

/**
 * Whether Bluetooth is on.
 */
enum class BluetoothServiceState {
    On,
    Off,
    Corrupted,
}

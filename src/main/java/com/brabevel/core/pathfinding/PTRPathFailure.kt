/*
 * Maps path-failure description strings to failure cases, and each case to the matching PTRError.
 */
package com.brabevel.core.pathfinding

import com.brabevel.core.map.models.PTRError

enum class PTRPathFailure(val type: String) {
    NoLocation("No GPS or BLE off"),
    NoLocationPermission("Location permission off"),
    NoLocationServices("Location services off"),
    NoBluetoothPermission("BLE permission off"),
    NoBluetooth("No GPS or BLE off"),
    NoPath("No path available");

    companion object {
        /**
         * Returns the first case whose text equals type, or null. NoLocation and NoBluetooth share
         * the same text, so that string always gives NoLocation.
         */
        fun instance(type: String): PTRPathFailure? {
            values().forEach {
                if (it.type == type) {
                    return it
                }
            }

            return null
        }
    }

    /**
     * NoPath reaches PTRError.NoPath through the else branch.
     */
    val ptrError: PTRError get() {
       return when (this) {
                NoLocation -> PTRError.NoLocation
                NoBluetooth -> PTRError.NoBluetooth
                NoLocationPermission -> PTRError.NoLocationPermission
                NoLocationServices -> PTRError.NoLocationServices
                NoBluetoothPermission -> PTRError.NoBluetoothPermission
                else -> PTRError.NoPath
            }
    }
}

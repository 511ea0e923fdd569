/*
 * Recovery step for a Bluetooth error, run as a no-argument function: the error cause decides
 * whether to open location settings or to request Bluetooth service.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.util.extensions.ptrOpenLocationSettings

class BluetoothStateAction(
    private val cause: ErrorCause,
    private val fragment: PTRMapWidgetFragment
) : () -> Unit {
    override fun invoke() {
        if (cause == ErrorCause.BluetoothPermissionsNotGranted) {
            // Comparing with false means a null pointr or permission manager leads to no action.
            if (fragment.pointr?.permissionManager?.hasBluetoothPermission == false) {
                fragment.requireActivity().ptrOpenLocationSettings()
            }
        } else if (fragment.pointr?.permissionManager?.isBluetoothServicesEnabled() == false) {
            fragment.pointr?.permissionManager?.requestBluetoothService()
        }
    }
}

/*
 * Tells a PermissionManager listener that Bluetooth permission is Granted, through one stateless
 * instance shared by every caller.
 */
package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

internal class BluetoothPermissionGrantedNotifier : (Listener) -> Unit {

    override fun invoke(listener: Listener) =
            listener.onBluetoothPermissionGranted(BluetoothPermissionState.Granted)

    companion object {

        val instance =
                BluetoothPermissionGrantedNotifier()

    }

}

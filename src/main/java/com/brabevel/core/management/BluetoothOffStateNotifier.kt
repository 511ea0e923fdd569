/*
 * Tells a PermissionManager listener that the Bluetooth service is Off, through one stateless
 * instance shared by every caller.
 */
package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

internal class BluetoothOffStateNotifier : (Listener) -> Unit {

    override fun invoke(listener: Listener) =
            listener.onBluetoothServiceStateUpdate(BluetoothServiceState.Off)

    companion object {

        val instance =
                BluetoothOffStateNotifier()

    }

}

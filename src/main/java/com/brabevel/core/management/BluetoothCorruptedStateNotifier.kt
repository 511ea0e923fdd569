/*
 * Tells a PermissionManager listener that the Bluetooth service is Corrupted, through one
 * stateless instance shared by every caller.
 */
package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

internal class BluetoothCorruptedStateNotifier : (Listener) -> Unit {

    override fun invoke(listener: Listener) =
            listener.onBluetoothServiceStateUpdate(BluetoothServiceState.Corrupted)

    companion object {

        val instance =
                BluetoothCorruptedStateNotifier()

    }

}

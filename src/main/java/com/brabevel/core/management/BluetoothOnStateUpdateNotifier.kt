/*
 * Reports the On Bluetooth service state to a listener with the same call as
 * BluetoothOnStateNotifier, through one shared instance.
 */
package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

internal class BluetoothOnStateUpdateNotifier : (Listener) -> Unit {

    override fun invoke(listener: Listener) =
            listener.onBluetoothServiceStateUpdate(BluetoothServiceState.On)

    companion object {

        val instance =
                BluetoothOnStateUpdateNotifier()

    }

}

/*
 * Tells a PermissionManager listener that Bluetooth is On; the shared instance is typed as a plain
 * function, hiding the concrete class.
 */
package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

internal class BluetoothOnStateNotifier : (Listener) -> Unit {

    override fun invoke(listener: Listener) =
            listener.onBluetoothServiceStateUpdate(BluetoothServiceState.On)

    companion object {

        val instance: (Listener) -> Unit =
                BluetoothOnStateNotifier()

    }

}

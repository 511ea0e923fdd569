/*
 * Hands a PermissionManager listener the Always location permission state through one shared,
 * stateless companion instance.
 */
package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

internal class AlwaysLocationPermissionNotifier : (Listener) -> Unit {

    override fun invoke(listener: Listener) =
            listener.onLocationPermissionGranted(LocationPermissionState.Always)

    companion object {
        val instance =
                AlwaysLocationPermissionNotifier()
    }

}

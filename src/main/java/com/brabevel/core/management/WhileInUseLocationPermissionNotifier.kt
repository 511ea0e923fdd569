package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

/**
 * Stateless shared instance; every call reports the WhileInUse permission state.
 */
internal class WhileInUseLocationPermissionNotifier : (Listener) -> Unit {

    override fun invoke(listener: Listener) =
            listener.onLocationPermissionGranted(LocationPermissionState.WhileInUse)

    companion object {
        val instance =
                WhileInUseLocationPermissionNotifier()
    }

}

/*
 * Tells a PermissionManager listener that notification permission was granted, through one
 * stateless instance shared by every caller.
 */
package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

internal class NotificationPermissionGrantedNotifier : (Listener) -> Unit {

    override fun invoke(listener: Listener) =
            listener.onNotificationPermissionGranted()

    companion object {

        val instance =
                NotificationPermissionGrantedNotifier()

    }

}

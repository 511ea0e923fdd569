/*
 * Reports whether location services are enabled, reading the flag from PermissionManagerImpl at
 * each invocation rather than at construction.
 */
package com.brabevel.core.management

import com.brabevel.core.management.PermissionManager.Listener

internal class LocationServiceStateNotifier(
  private val locationServices: PermissionManagerImpl
) : (Listener) -> Unit {
  override fun invoke(listener: Listener) =
    listener.onLocationServiceStateUpdate(this.locationServices.isLocationServicesEnabled())
}

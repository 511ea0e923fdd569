/*
 * Wraps any listener function in a named class, passing each listener it receives to the stored
 * action unchanged.
 */
package com.brabevel.core.management

internal class ForwardingListenerAction(
  private val action: (PermissionManager.Listener) -> Unit
) : (PermissionManager.Listener) -> Unit {
  override fun invoke(listener: PermissionManager.Listener) = this.action(listener)
}

/*
 * Reports a connection change on a broadcast channel. Mode 0 reports "Connected" with true, and
 * any other mode reports "Disconnected" with false. Channels of kind 0 receive nothing.
 */
package app.connection

import app.broadcast.BroadcastChannel
import app.scope.BroadcastScope

class ConnectionBroadcaster(
  val state: ComponentContext,
  val matches: Int
) : (BroadcastScope) -> Unit {

  override fun invoke(scope: BroadcastScope) {
    val bc = scope as BroadcastChannel
    when (matches) {
      0 -> {
        if (bc.kind != 0) bc.report("Connected", true)
      }
      else -> {
        if (bc.kind != 0) bc.report("Disconnected", false)
      }
    }
  }
}

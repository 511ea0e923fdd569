/*
 * Three shared instances map reconnect events onto a broadcast channel. On a kind-0 channel only
 * RECONNECTED does anything: it calls the target's onReconnected. Other channels get a text
 * report, whose flag is true only for "Reconnected".
 */
package app.connection

import app.broadcast.BroadcastChannel
import app.broadcast.Reconnector
import app.scope.BroadcastScope

// Stateless (none of them captured anything) anonymous functions.
class ReconnectBroadcaster(val matches: Int) : (BroadcastScope) -> Unit {

  override fun invoke(scope: BroadcastScope) {
    val bc = scope as BroadcastChannel
    when (matches) {
      0 -> {
        when (bc.kind) {
          // A kind-0 channel must hold a Reconnector target, or this cast throws.
          0 -> (bc.target as Reconnector).onReconnected()
          else -> bc.report("Reconnected", true)
        }
      }
      1 -> {
        if (bc.kind != 0) bc.report("Connection failed", false)
      }
      else -> {
        if (bc.kind != 0) bc.report("Reconnect started", false)
      }
    }
  }

  companion object {
    val RECONNECTED = ReconnectBroadcaster(0)
    val FAILED = ReconnectBroadcaster(1)
    val STARTED = ReconnectBroadcaster(2)
  }
}

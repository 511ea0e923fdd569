/*
 * Packs connection lifecycle callbacks, network callbacks and two string formatters into one
 * function type, chosen by an integer kind. invoke casts its argument to suit the kind: kinds 0–1
 * go to onLifecycleBroadcast, 2–3 go to onNetworkBroadcast, 4 goes to toString, and any other kind
 * builds an "a=b" string. Each broadcast first logs its name and then may dispatch the matching
 * event on the manager's dispatcher.
 */
package lifecycle

import connection.ConnectionManager
import dispatch.EventDispatcher
import event.EnterBackgroundEvent
import event.EnterForegroundEvent
import event.NetworkConnectedEvent
import event.NetworkDisconnectedEvent
import log.Logger
import uo.h_2

public class LifecycleBroadcastLambda(
    public val kind: Int,
) : (Any) -> Any {

    /**
     * Kind 0 sets foreground to false, and any other kind sets it to true.
     */
    public fun onLifecycleBroadcast(m: ConnectionManager): Unit {
        when (kind) {
            0 -> {
                Logger.log("onEnterBackground")
                val config = m.config
                config.foreground = false
                // When a connection state manager is present the event is always dispatched.
                // Without one, it is dispatched only if isForeground() returns false.
                if (!config.isForeground() || m.connectionStateManager != null) {
                    EventDispatcher.dispatch(m.eventDispatcher, EnterBackgroundEvent, null, false, false, 30)
                }
            }

            else -> {
                Logger.log("onEnterForeground")
                val config = m.config
                config.foreground = true
                if (!config.isForeground() || m.connectionStateManager != null) {
                    EventDispatcher.dispatch(m.eventDispatcher, EnterForegroundEvent(), null, false, false, 30)
                }
            }
        }
    }

    /**
     * Kind 2 reports a connected network and any other kind a disconnected one. The cast throws
     * ClassCastException if the observer is not a ConnectionManager.
     */
    public fun onNetworkBroadcast(observer: NetworkObserver): Unit {
        when (kind) {
            2 -> {
                val m = observer as ConnectionManager
                Logger.log("onNetworkConnected")
                if (!m.config.isForeground() || m.connectionStateManager != null) {
                    EventDispatcher.dispatch(m.eventDispatcher, NetworkConnectedEvent(), null, false, false, 30)
                }
            }

            else -> {
                val m = observer as ConnectionManager
                Logger.log("onNetworkDisconnected")
                if (!m.config.isForeground() || m.connectionStateManager != null) {
                    EventDispatcher.dispatch(m.eventDispatcher, NetworkDisconnectedEvent, null, false, false, 30)
                }
            }
        }
    }

    /**
     * Kinds 0–3 return Unit from the broadcast methods, while kinds 4 and above return a String.
     */
    override fun invoke(p: Any): Any {
        return when (kind) {
            0 -> onLifecycleBroadcast(p as ConnectionManager)
            1 -> onLifecycleBroadcast(p as ConnectionManager)
            2 -> onNetworkBroadcast(p as NetworkObserver)
            3 -> onNetworkBroadcast(p as NetworkObserver)
            4 -> p.toString()
            else -> {
                // For example, a pair with a = "key" and b = 3 gives "key=3".
                val h = p as h_2<*, *>
                "${h.a}=${h.b}"
            }
        }
    }

    /**
     * Keeps one shared instance per kind, so callers never build their own.
     */
    public companion object {
        public val enterBackground: LifecycleBroadcastLambda = LifecycleBroadcastLambda(0)
        public val enterForeground: LifecycleBroadcastLambda = LifecycleBroadcastLambda(1)
        public val networkConnected: LifecycleBroadcastLambda = LifecycleBroadcastLambda(2)
        public val networkDisconnected: LifecycleBroadcastLambda = LifecycleBroadcastLambda(3)
        public val eventToString: LifecycleBroadcastLambda = LifecycleBroadcastLambda(4)
        public val pairToString: LifecycleBroadcastLambda = LifecycleBroadcastLambda(5)
    }
}

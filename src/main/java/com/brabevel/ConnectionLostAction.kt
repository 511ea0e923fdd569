/*
 * Notifies a network proxy listener that the connection state is now false.
 */
package com.brabevel

import com.brabevel.core.connectivity.NetworkProxy.Listener

private object ConnectionLostAction : Function1<Listener, Unit> {
    override fun invoke(listener: Listener) {
        listener.onConnectionStateChange(false)
    }
}

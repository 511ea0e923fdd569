/*
 * Stateless listener callback that reports the connection as off by passing false.
 */
package com.brabevel

import com.brabevel.core.connectivity.NetworkProxy.Listener

private object ConnectionOffAction : Function1<Listener, Unit> {
    override fun invoke(listener: Listener) {
        listener.onConnectionStateChange(false)
    }
}

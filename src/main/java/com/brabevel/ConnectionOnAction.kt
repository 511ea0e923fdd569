/*
 * Stateless listener callback that reports the connection as on by passing true.
 */
package com.brabevel

import com.brabevel.core.connectivity.NetworkProxy.Listener

private object ConnectionOnAction : Function1<Listener, Unit> {
    override fun invoke(listener: Listener) {
        listener.onConnectionStateChange(true)
    }
}

/*
 * Reports the owner's internet availability to a network proxy listener as its connection state.
 */
package com.brabevel

import com.brabevel.core.connectivity.NetworkProxy.Listener
import com.brabevel.core.map.helpers.extensions.isInternetAvailable

private class InternetAvailabilityAction(
    private val owner: NetworkConnectivityAdvertiser
) : Function1<Listener, Unit> {

    override fun invoke(listener: Listener) {
        // Availability is read when the action runs, not when it is constructed.
        listener.onConnectionStateChange(owner.context.isInternetAvailable())
    }
}

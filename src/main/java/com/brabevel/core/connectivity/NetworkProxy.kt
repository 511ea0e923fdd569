package com.brabevel.core.connectivity

/**
 * Tells listeners whether the device has a network connection.
 */
interface NetworkProxy {

    /**
     * Listener interface for [NetworkProxy].
     */
    interface Listener {
        fun onConnectionStateChange(isNetworkAvailable: Boolean)
    }
}

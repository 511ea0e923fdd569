package com.galnotro.connectivity_library.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.galnotro.connectivity_library.InitConnectivity

object ConnectionDetector {

    /**
     * Built on first access of this object, so InitConnectivity.context must already hold a
     * context by then.
     */
    private val wifiManager: WifiManager =
        InitConnectivity.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val conMan: ConnectivityManager =
        InitConnectivity.context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


    // Function to check if the network is available (mobile data, Wi-Fi or Ethernet)
    @JvmStatic
    fun isConnected():Boolean {
        // No active network, or no capabilities for it, counts as disconnected. Any transport
        // other than cellular, Wi-Fi or Ethernet also returns false.
        val networkCapabilities = this.conMan.getNetworkCapabilities(this.conMan.activeNetwork) ?: return false
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

    }
}

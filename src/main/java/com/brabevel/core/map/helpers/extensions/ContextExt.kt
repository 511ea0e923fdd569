/*
 * Queries two system services: connectivity, to tell whether the active network runs over Wi-Fi,
 * cellular or Ethernet, and accessibility, to tell whether a spoken-feedback service is enabled.
 */
package com.brabevel.core.map.helpers.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.accessibility.AccessibilityManager

internal fun Context.isInternetAvailable(): Boolean {

    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // With no active network, or no capabilities reported for it, the device counts as offline and
    // false is returned.
    val activeNetworkCapabilities = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetworkCapabilities) ?: return false

    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

internal fun Context.isScreenReaderOn(): Boolean {
    val am: AccessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return if (!am.isEnabled) false
    else {
        // Only services offering spoken feedback count; an accessibility manager that is enabled
        // only for other feedback types still yields false.
        val serviceInfoList = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        serviceInfoList.isNotEmpty()
    }
}

package com.brabevel.core.map.managers

import com.mapbox.mapboxsdk.offline.OfflineRegion

/**
 * The interface to get options of offline regions on device.
 */
interface PTRMapOfflineRegionListener {
    /**
     * Receives the offline regions listed on the device, or a message through onError.
     */
    fun onList(offlineRegionArray: Array<OfflineRegion>)
    fun onError(errorMessage: String)
}

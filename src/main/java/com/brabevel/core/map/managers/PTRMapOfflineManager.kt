package com.brabevel.core.map.managers

import com.mapbox.mapboxsdk.offline.OfflineRegion

/**
 * Keeps map tiles of sites for offline use.
 */
interface PTRMapOfflineManager {

    /**
     * Told how a site's offline download goes.
     */
    interface PTRMapOfflineUpdateListener {
        fun onProgress(progress: Double)

        fun onError(error: String)
    }

    /**
     * Told which offline regions are stored.
     */
    interface PTRMapOfflineRegionListener {
        fun onList(regions: Array<OfflineRegion>)

        fun onError(error: String)
    }
}

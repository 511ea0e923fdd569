/*
 * Handles the result of an offline update. On success it reports 100 percent progress to the
 * listener. On failure it resets the offline database through OfflineRegionManager, passing a new
 * downloader built from the same definition, site, listener and manager.
 */
package com.brabevel

import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.managers.PTRMapOfflineManager.PTRMapOfflineUpdateListener

internal class OfflineRegionUpdateHandler(
    private val definition: OfflineTilePyramidRegionDefinition,
    private val site: Site,
    private val listener: PTRMapOfflineUpdateListener?,
    private val manager: OfflineRegionManager
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        if(!success) {
            OfflineRegionManager.resetDatabase(this.manager, OfflineRegionDownloader(definition, site, listener, manager))
        } else {
            listener?.onProgress(100.0)
        }
    }
}

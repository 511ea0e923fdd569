/*
 * Starts an offline tile download for a site. It encodes metadata naming the site, then asks the
 * offline manager to create a region from the stored definition, with results going to
 * OfflineRegionCreateCallback.
 */
package com.brabevel

import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.managers.PTRMapOfflineManager.PTRMapOfflineUpdateListener

internal class OfflineRegionDownloader(private val definition: OfflineTilePyramidRegionDefinition,
                                   private val site: Site,
                                   private val listener: PTRMapOfflineUpdateListener?,
                                   private val manager: OfflineRegionManager
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        // The success flag is ignored; every invocation starts the download.
        startRegionDownload()
    }

    fun startRegionDownload() {
        val metadata: ByteArray? = OfflineRegionManager.encodeMetadata(
            this.manager, "ptr_site_" + this.site.internalIdentifier
        )
        // If encoding returns null, an empty byte array is sent as the metadata.
        val finalMetadata = metadata ?: kotlin.ByteArray(0)

        OfflineManager.getInstance(manager.context).createOfflineRegion(
            this.definition, finalMetadata, OfflineRegionCreateCallback(site, listener)
        )

    }
}

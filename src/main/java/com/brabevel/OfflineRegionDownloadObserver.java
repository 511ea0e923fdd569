/*
 * Follows the download of one Mapbox offline region for a site, logging through Plog and reporting
 * to an optional listener. Each status update becomes a percentage passed to onProgress, until the
 * region reports complete; then the download is set inactive and this observer detaches itself.
 * Errors are logged and their message is forwarded to onError, while exceeding the tile count
 * limit is only logged.
 */
package com.brabevel;

import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.managers.PTRMapOfflineManager;
import com.brabevel.core.nativecore.wrappers.Plog;



public final class OfflineRegionDownloadObserver implements OfflineRegion.OfflineRegionObserver {
    final Site site;
    final PTRMapOfflineManager.PTRMapOfflineUpdateListener listener;
    final OfflineRegion region;

    public OfflineRegionDownloadObserver(Site site, PTRMapOfflineManager.PTRMapOfflineUpdateListener listener, OfflineRegion region) {
        this.site = site;
        this.listener = listener;
        this.region = region;
    }

    @Override
    public final void mapboxTileCountLimitExceeded(long l) {
        Plog.w("PTRMapOfflineManager tile count limit exceeded by " + l + " for site : " + this.site.getTitle());
    }

    @Override
    public final void onError(OfflineRegionError offlineRegionError) {
        Plog.w("PTRMapOfflineManager offline region download failed with error : '" + offlineRegionError.getMessage() + "' for site : " + this.site.getTitle());
        PTRMapOfflineManager.PTRMapOfflineUpdateListener listener = this.listener;
        if (listener != null) {
            String message = offlineRegionError.getMessage();
            listener.onError(message);
        }
    }

    @Override
    public final void onStatusChanged(OfflineRegionStatus offlineRegionStatus) {
        // Percentage of resources done; e.g. 45 completed of 180 required gives 45 * 100 / 180 =
        // 25.0. A required count of zero yields 0.0 instead of dividing by zero.
        double progress = offlineRegionStatus.getRequiredResourceCount() > 0 ? (((double) offlineRegionStatus.getCompletedResourceCount()) * 100.0d) / ((double) offlineRegionStatus.getRequiredResourceCount()) : 0.0;
        // On completion the method returns before the listener is reached, so the listener gets no
        // onProgress call for the completing status.
        if (offlineRegionStatus.isComplete()) {
            Plog.v("PTRMapOfflineManager Region downloaded successfully for site : " + this.site.getTitle());
            // stop the download and detach this observer
            this.region.setDownloadState(OfflineRegion.STATE_INACTIVE);
            this.region.setObserver(null);
            return;
        }
        // The percentage is logged only when the required count is precise, but the listener
        // receives it either way.
        if (offlineRegionStatus.isRequiredResourceCountPrecise()) {
            Plog.v("PTRMapOfflineManager " + String.format(java.util.Locale.ROOT, "%.1f", progress) + "% of region downloaded for site : " + this.site.getTitle());
        }
        PTRMapOfflineManager.PTRMapOfflineUpdateListener listener = this.listener;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}

/*
 * Handles the result of asking the Mapbox OfflineManager to create an offline region for a site.
 * On success it attaches an OfflineRegionDownloadObserver bound to the same site and listener,
 * then activates the download. On failure it logs the error with the site title and forwards it to
 * the listener, if one was given.
 */
package com.brabevel;

import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.managers.PTRMapOfflineManager;
import com.brabevel.core.nativecore.wrappers.Plog;

public final class OfflineRegionCreateCallback implements OfflineManager.CreateOfflineRegionCallback {
    final Site site;
    final PTRMapOfflineManager.PTRMapOfflineUpdateListener listener;

    public OfflineRegionCreateCallback(Site site, PTRMapOfflineManager.PTRMapOfflineUpdateListener listener) {
        this.site = site;
        this.listener = listener;
    }

    @Override
    public final void onCreate(OfflineRegion offlineRegion) {
        // The observer receives the region itself so that it can set the download inactive and
        // detach itself once the region completes.
        offlineRegion.setObserver(new OfflineRegionDownloadObserver(this.site, this.listener, offlineRegion));
        // start downloading the region
        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
    }

    @Override
    public final void onError(String error) {
        Plog.w("PTRMapOfflineManager region creation failed with '" + error + "' for site : " + this.site.getTitle());
        PTRMapOfflineManager.PTRMapOfflineUpdateListener listener = this.listener;
        // The listener may be null; the failure is then only logged.
        if (listener != null) {
            listener.onError(error);
        }
    }
}

/*
 * Waits for the data manager to report that all work for one site has finished, then unregisters
 * itself and releases a semaphore so a thread blocked on it can continue. Reports for any other
 * site are ignored.
 */
package com.brabevel;

import com.brabevel.core.management.DataManager;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.interfaces.Advertiser;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.nativecore.wrappers.Plog;

import java.util.List;
import java.util.concurrent.Semaphore;

public final class DataManagerCompletionListener implements DataManager.Listener {
    final Site site;
    final PointrSiteLoader owner;
    final Semaphore releaseSignal;

    public DataManagerCompletionListener(Site site, PointrSiteLoader pointrSiteLoader, Semaphore semaphore) {
        this.site = site;
        this.owner = pointrSiteLoader;
        this.releaseSignal = semaphore;
    }

    @Override // com.brabevel.core.management.DataManager.Listener
    public final void onDataManagerCompleteAllForSite(Site site, boolean success, boolean dataChanged, List removedUuids) {
        Advertiser dataManager;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.site, site)) {
            Plog.v("Data manager complete success: " + success + " for site: " + site);
            Pointr pointrInstance = Pointr.getPointr();
            if (!(pointrInstance == null || (dataManager = pointrInstance.getDataManager()) == null)) {
                dataManager.removeListener(this);
            }
            // The release happens only for the matching site and whatever the success flag says,
            // so a waiting thread also wakes after a failed load.
            this.releaseSignal.release();
        }
    }
}

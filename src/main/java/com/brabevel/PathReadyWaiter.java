/*
 * Waits until the path manager reports readiness for one specific site, then unregisters itself
 * and releases one permit on the given semaphore, letting a thread blocked acquiring it continue.
 */
package com.brabevel;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.interfaces.Advertiser;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.pathfinding.PathManager;

import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Intrinsics;

public final class PathReadyWaiter implements PathManager.Listener {
    final Site site;
    final PointrSiteLoader parent;
    final Semaphore ready;

    public PathReadyWaiter(Site site, PointrSiteLoader siteLoader, Semaphore semaphore) {
        this.site = site;
        this.parent = siteLoader;
        this.ready = semaphore;
    }

    @Override // com.brabevel.core.pathfinding.PathManager.Listener
    public void onPathManagerReadyForSite(Site site) {
        // areEqual is a null-safe equality check, so readiness for any other site is ignored and
        // the waiter keeps listening.
        if (Intrinsics.areEqual(site, this.site)) {
            Pointr pointr = Pointr.getPointr();
            if (pointr != null) {
                Advertiser pathManager = pointr.getPathManager();
                if (pathManager != null) {
                    pathManager.removeListener(this);
                }
            }
            // The permit is released even when Pointr or its path manager is unavailable, so the
            // waiter is signalled whether or not removal took place.
            this.ready.release();
        }
    }
}

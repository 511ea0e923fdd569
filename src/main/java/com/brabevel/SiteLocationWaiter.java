/*
 * Waits for a location that is tied to a site: on the first such position it unregisters from the
 * position manager and releases one permit on the shared semaphore.
 */
package com.brabevel;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.PositionManager;
import com.brabevel.core.management.interfaces.Advertiser;
import com.brabevel.core.positioning.model.CalculatedLocation;

import java.util.concurrent.Semaphore;

public final class SiteLocationWaiter implements PositionManager.Listener {
    final PointrSiteLoader parent;
    final Semaphore ready;

    public SiteLocationWaiter(PointrSiteLoader siteLoader, Semaphore semaphore) {
        this.parent = siteLoader;
        this.ready = semaphore;
    }

    @Override // com.brabevel.core.management.PositionManager.Listener
    public void onPositionManagerCalculatedLocation(CalculatedLocation calculatedLocation) {
        // Returns early unless the location is non-null, geo-valid and has a site; for example, a
        // null location fails the site test, and a geo-invalid one fails the first test.
        if (!(calculatedLocation == null || calculatedLocation.isGeoValid()) || (calculatedLocation != null ? calculatedLocation.getSite() : null) == null) {
            return;
        }
        Pointr pointr = Pointr.getPointr();
        if (pointr != null) {
            Advertiser positionManager = pointr.getPositionManager();
            if (positionManager != null) {
                positionManager.removeListener(this);
            }
        }
        this.ready.release();
    }
}

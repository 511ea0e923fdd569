/*
 * Waits for a position that has a level: it listens for calculated locations and, on the first
 * non-null, geo-valid location with a non-null level, unregisters itself from the position manager
 * and releases one permit on the shared semaphore.
 */
package com.brabevel;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.PositionManager;
import com.brabevel.core.management.interfaces.Advertiser;
import com.brabevel.core.positioning.model.CalculatedLocation;

import java.util.concurrent.Semaphore;

public final class LevelLocationWaiter implements PositionManager.Listener {
    final PointrSiteLoader parent;
    final Semaphore ready;

    public LevelLocationWaiter(PointrSiteLoader siteLoader, Semaphore semaphore) {
        this.parent = siteLoader;
        this.ready = semaphore;
    }

    @Override // com.brabevel.core.management.PositionManager.Listener
    public void onPositionManagerCalculatedLocation(CalculatedLocation calculatedLocation) {
        // Null, geo-invalid or level-less locations are ignored and the listener stays registered,
        // so waiting goes on.
        if (calculatedLocation != null) {
            Semaphore ready = this.ready;
            if (calculatedLocation.isGeoValid() && calculatedLocation.getLevel() != null) {
                Pointr pointr = Pointr.getPointr();
                if (pointr != null) {
                    Advertiser positionManager = pointr.getPositionManager();
                    if (positionManager != null) {
                        positionManager.removeListener(this);
                    }
                }
                ready.release();
            }
        }
    }
}

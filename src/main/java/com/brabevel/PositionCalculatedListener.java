/*
 * Waits for a usable computed location, ignoring null fixes, fixes whose geo data is not valid,
 * and fixes of type TRANSITION. On a usable one it removes itself from the position manager
 * reached through the Pointr singleton, when both exist, and then releases one permit on the
 * shared semaphore. A thread blocked acquiring that semaphore can then proceed.
 */
package com.brabevel;

import androidx.annotation.Nullable;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.PositionManager;
import com.brabevel.core.management.interfaces.Advertiser;
import com.brabevel.core.positioning.model.CalculatedLocation;

import java.util.concurrent.Semaphore;

public final class PositionCalculatedListener implements PositionManager.Listener {
    final PointrSiteLoader context;
    final Semaphore gate;

    public PositionCalculatedListener(final PointrSiteLoader context, final Semaphore gate) {
        this.context = context;
        this.gate = gate;
    }

    @Override
    public final void onPositionManagerCalculatedLocation(@Nullable CalculatedLocation location) {
        // A null location is skipped without touching the semaphore.
        if(location == null)
            return;

        PointrSiteLoader context = this.context;
        Semaphore gate = this.gate;

        // Fixes that fail isGeoValid, or that are TRANSITION fixes, are also skipped, so the
        // listener stays registered and keeps waiting.
        if(!location.isGeoValid() || location.getType() == CalculatedLocation.LocationType.TRANSITION)
            return;
        // Throws NullPointerException if the loader reference is null, before the listener is
        // removed or the permit is released.
        context.getClass();
        Pointr pointr = Pointr.getPointr();
        if (pointr != null) {
            Advertiser advertiser = pointr.getPositionManager();
            if (advertiser != null)
                advertiser.removeListener(this);
        }
        // The permit is released even when Pointr or its position manager was null. In that case
        // the listener is not removed here, and a later usable fix releases another permit.
        gate.release();
    }
}

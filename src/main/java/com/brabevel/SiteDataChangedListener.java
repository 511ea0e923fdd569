/*
 * Waits for a site data change. On a callback it removes itself from the site manager reached
 * through the Pointr singleton, when both exist, and releases one permit on the shared semaphore.
 * Unlike the position listener, it filters nothing.
 */
package com.brabevel;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.interfaces.Advertiser;
import com.brabevel.core.site.SiteManager;

import java.util.concurrent.Semaphore;

public final class SiteDataChangedListener implements SiteManager.Listener {
    final PointrSiteLoader context;
    final Semaphore gate;

    public SiteDataChangedListener(final PointrSiteLoader context, final Semaphore gate) {
        this.context = context;
        this.gate = gate;
    }

    @Override
    public final void onSiteManagerDataChanged() {
        // Throws NullPointerException for a null loader, before anything is removed or released.
        context.getClass();
        Pointr pointr = Pointr.getPointr();
        if (pointr != null) {
            Advertiser advertiser = pointr.getSiteManager();
            if (advertiser != null)
                advertiser.removeListener(this);
        }
        // The permit is released even when the listener could not be removed, so a later change
        // would release another permit.
        gate.release();
    }
}

/*
 * Runnable that needs only a layout binding: the action picks one static logo step, clearLogo,
 * applyLogoFallback, or onLogoCleared on PoiDetailsView$setLogo$1$3, and passes the binding to it.
 */
package com.brabevel.core.map.views.poi;

import com.brabevel.PoiDetailLayoutBinding;

public final class PoiSimpleTask implements Runnable {
    public final int action;
    public final PoiDetailLayoutBinding host;

    public PoiSimpleTask(PoiDetailLayoutBinding host, int mode) {
        this.action = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        int id = action;
        PoiDetailLayoutBinding h = host;
        // Any action other than 0 or 1 reaches onLogoCleared.
        switch (id) {
            case 0:
                PoiDetailsView.clearLogo(h);
                return;
            case 1:
                PoiDetailsView.applyLogoFallback(h);
                return;
            default:
                PoiDetailsView$setLogo$1$3.onLogoCleared(h);
        }
    }
}

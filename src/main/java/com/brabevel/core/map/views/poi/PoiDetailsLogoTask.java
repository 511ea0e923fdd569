/*
 * Defers logo work for a detail layout binding: run passes the stored binding and then the view to
 * either PoiDetailsView.bindLogo or onLogoLoaded on PoiDetailsView$setLogo$1$3.
 */
package com.brabevel.core.map.views.poi;

import com.brabevel.PoiDetailLayoutBinding;

public final class PoiDetailsLogoTask implements Runnable {
    public final int action;
    public final PoiDetailLayoutBinding host;
    public final PoiDetailsView detailsView;

    public PoiDetailsLogoTask(PoiDetailLayoutBinding host, PoiDetailsView view, int mode) {
        this.action = mode;
        this.host = host;
        this.detailsView = view;
    }

    @Override
    public final void run() {
        int id = action;
        PoiDetailsView view = detailsView;
        PoiDetailLayoutBinding h = host;
        // Action 0 calls bindLogo; any nonzero value calls onLogoLoaded.
        if (id != 0) {
            PoiDetailsView$setLogo$1$3.onLogoLoaded(h, view);
        } else {
            PoiDetailsView.bindLogo(h, view);
        }
    }
}

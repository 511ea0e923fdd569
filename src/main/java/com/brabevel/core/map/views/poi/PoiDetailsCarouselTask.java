/*
 * Packages a carousel view, a POI model and an int action into a Runnable, so one static
 * PoiDetailsCarouselView helper can run later with that same pair. All three fields are final, so
 * one instance always makes the same call.
 */
package com.brabevel.core.map.views.poi;

import com.brabevel.core.map.models.PoiDetailsModel;

/**
 * Runs one of the PoiDetailsCarouselView callbacks for a model, chosen by the action.
 */
public final class PoiDetailsCarouselTask implements Runnable {
    public final int action;
    public final PoiDetailsCarouselView carouselView;
    public final PoiDetailsModel model;

    public PoiDetailsCarouselTask(PoiDetailsCarouselView view, PoiDetailsModel model, int mode) {
        this.action = mode;
        this.carouselView = view;
        this.model = model;
    }

    @Override
    public final void run() {
        int id = action;
        PoiDetailsModel m = model;
        PoiDetailsCarouselView view = carouselView;
        // Only 0 and 1 are matched; any other value, such as 2 or -1, calls invokeRefreshPoiItem.
        switch (id) {
            case 0:
                PoiDetailsCarouselView.invokeNotifyPoiChanged(view, m);
                return;
            case 1:
                PoiDetailsCarouselView.invokeRefreshPoiItemOnPost(view, m);
                return;
            default:
                PoiDetailsCarouselView.invokeRefreshPoiItem(view, m);
        }
    }
}

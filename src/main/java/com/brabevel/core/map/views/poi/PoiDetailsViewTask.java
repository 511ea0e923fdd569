/*
 * Holds a PoiDetailsView and a fixed action code, and when run calls one of four static
 * PoiDetailsView methods with that view, so the step can be queued and run later.
 */
package com.brabevel.core.map.views.poi;

public final class PoiDetailsViewTask implements Runnable {
    public final int action;
    public final PoiDetailsView detailsView;

    public PoiDetailsViewTask(PoiDetailsView view, int mode) {
        this.action = mode;
        this.detailsView = view;
    }

    @Override
    public final void run() {
        int id = action;
        PoiDetailsView view = detailsView;
        // Codes 0 to 2 call resetViews, refreshLayout and scrollToTop; 3 and any other value,
        // including negatives, call dismissSheet.
        switch (id) {
            case 0:
                PoiDetailsView.resetViews(view);
                return;
            case 1:
                PoiDetailsView.refreshLayout(view);
                return;
            case 2:
                PoiDetailsView.scrollToTop(view);
                return;
            default:
                PoiDetailsView.dismissSheet(view);
        }
    }
}

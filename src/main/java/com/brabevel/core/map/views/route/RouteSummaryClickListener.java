/*
 * Forwards a click, with the stored RouteSummaryView and the clicked View, to one of two static
 * RouteSummaryView handlers chosen by a fixed action.
 */
package com.brabevel.core.map.views.route;

import android.view.View;

public final class RouteSummaryClickListener implements View.OnClickListener {
    public final int action;
    public final RouteSummaryView summaryView;

    public RouteSummaryClickListener(RouteSummaryView summaryView, int action) {
        this.action = action;
        this.summaryView = summaryView;
    }

    @Override
    public final void onClick(View v) {
        int id = action;
        RouteSummaryView view = summaryView;
        // Only 0 calls invokeOnNavigateClick; every other value goes to invokeOnDismissClick.
        if (id == 0) {
            RouteSummaryView.invokeOnNavigateClick(view, v);
        } else {
            RouteSummaryView.invokeOnDismissClick(view, v);
        }
    }
}

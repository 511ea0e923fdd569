/*
 * Turns a click into a call on one of three static PoiDetailsView handlers, passing both the
 * stored view and the clicked View; the action fixed at construction picks the handler.
 */
package com.brabevel.core.map.views.poi;

import android.view.View;

/**
 * View.OnClickListener bridges for PoiDetailsView callbacks.
 */
public final class PoiDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final PoiDetailsView detailsView;

    public PoiDetailsClickListener(PoiDetailsView view, int mode) {
        this.action = mode;
        this.detailsView = view;
    }

    @Override
    public final void onClick(View v) {
        int id = action;
        PoiDetailsView view = detailsView;
        // Any value other than 0 or 1 falls through to onTertiaryClick.
        switch (id) {
            case 0:
                PoiDetailsView.onPrimaryClick(view, v);
                return;
            case 1:
                PoiDetailsView.onSecondaryClick(view, v);
                return;
            default:
                PoiDetailsView.onTertiaryClick(view, v);
        }
    }
}

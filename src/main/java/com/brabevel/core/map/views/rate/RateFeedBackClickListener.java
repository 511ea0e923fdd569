/*
 * Click listener for a RateFeedBackDialog that calls an instance method on the dialog; the clicked
 * View is not used, and the action fixed at construction picks the method.
 */
package com.brabevel.core.map.views.rate;

import android.view.View;

public final class RateFeedBackClickListener implements View.OnClickListener {
    public final int action;
    public final RateFeedBackDialog dialog;

    public RateFeedBackClickListener(RateFeedBackDialog dialog, int mode) {
        this.action = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Both fields are final, so every click on one instance repeats the same call.
        int id = action;
        RateFeedBackDialog d = dialog;
        // Action 0 calls goBackClick; any other value calls sendClick, both on the dialog.
        switch (id) {
            case 0:
                d.goBackClick();
                return;
            default:
                d.sendClick();
        }
    }
}

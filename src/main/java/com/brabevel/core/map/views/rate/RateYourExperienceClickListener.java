/*
 * Routes clicks to one of four instance methods on a RateYourExperienceDialog, chosen by an action
 * fixed when the listener is created; the clicked View is ignored.
 */
package com.brabevel.core.map.views.rate;

import android.view.View;

public final class RateYourExperienceClickListener implements View.OnClickListener {
    public final int action;
    public final RateYourExperienceDialog dialog;

    public RateYourExperienceClickListener(RateYourExperienceDialog dialog, int mode) {
        this.action = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int id = action;
        RateYourExperienceDialog d = dialog;
        // 0 calls dismissClick, 1 submitClick, 2 thumbUpClick; 3 or any other value calls
        // thumbDownClick.
        switch (id) {
            case 0:
                d.dismissClick();
                return;
            case 1:
                d.submitClick();
                return;
            case 2:
                d.thumbUpClick();
                return;
            default:
                d.thumbDownClick();
        }
    }
}

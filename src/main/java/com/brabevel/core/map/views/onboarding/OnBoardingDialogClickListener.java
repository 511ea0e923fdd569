/*
 * Click listener bound to a PTROnBoardingDialog that calls one of its three handlers, read more,
 * primary button or dismiss, based on a fixed action code. The clicked view is not passed on.
 */
package com.brabevel.core.map.views.onboarding;

import android.view.View;

/**
 * {@link View.OnClickListener} routed to a method of
 * {@link PTROnBoardingDialog}.
 */
public final class OnBoardingDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PTROnBoardingDialog dialog;

    public OnBoardingDialogClickListener(PTROnBoardingDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every code other than 0 and 1 dismisses the dialog.
        switch (this.action) {
            case 0:
                this.dialog.onReadMoreClicked();
                break;
            case 1:
                this.dialog.onPrimaryButtonClicked();
                break;
            default:
                this.dialog.onDismissClicked();
                break;
        }
    }
}

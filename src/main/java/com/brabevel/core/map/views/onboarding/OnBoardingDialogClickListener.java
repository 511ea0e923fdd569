package com.brabevel.core.map.views.onboarding;

import android.view.View;

/**
 * {@link View.OnClickListener} routed to a static method on
 * {@link PTROnBoardingDialog}.
 */
public final class OnBoardingDialogClickListener implements View.OnClickListener {
    /**
     * 0 handles read more and 1 the primary button. Every other value dismisses the dialog.
     */
    public final int action;
    public final PTROnBoardingDialog dialog;

    /**
     * Several listeners can share one dialog, differing only in action.
     */
    public OnBoardingDialogClickListener(PTROnBoardingDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PTROnBoardingDialog.dispatchReadMoreClick(this.dialog, view);
                break;
            case 1:
                PTROnBoardingDialog.dispatchPrimaryClick(this.dialog, view);
                break;
            default:
                PTROnBoardingDialog.dispatchDismissClick(this.dialog, view);
                break;
        }
    }
}

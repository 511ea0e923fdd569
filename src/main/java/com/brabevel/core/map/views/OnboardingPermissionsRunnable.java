/*
 * Runnable that passes an onboarding dialog and its map fragment to one of three static calls,
 * chosen by the stored action code. Every branch receives the same pair of objects.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.map.views.onboarding.PTROnBoardingDialog;

public final class OnboardingPermissionsRunnable implements Runnable {
    public final int action;
    public final PTRMapWidgetFragment fragment;
    public final PTROnBoardingDialog onboardingDialog;

    public OnboardingPermissionsRunnable(PTROnBoardingDialog onboardingDialog, PTRMapWidgetFragment fragment, int action) {
        this.action = action;
        this.onboardingDialog = onboardingDialog;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 shows the dialog and 1 dismisses it; every other code continues the flow through
        // PTRMapWidgetFragment$showOnPermissionsDialog$5.continueAfterDialog.
        switch (this.action) {
            case 0:
                PTRMapWidgetFragment.showOnBoardingDialog(this.onboardingDialog, this.fragment);
                break;
            case 1:
                PTRMapWidgetFragment.dismissOnBoardingDialog(this.onboardingDialog, this.fragment);
                break;
            default:
                PTRMapWidgetFragment$showOnPermissionsDialog$5.continueAfterDialog(this.onboardingDialog, this.fragment);
                break;
        }
    }
}

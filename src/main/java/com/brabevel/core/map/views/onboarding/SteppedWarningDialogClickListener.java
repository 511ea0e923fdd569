/*
 * Click listener for a PTRSteppedWarningDialog. Action 0 dismisses the dialog, and any other code
 * runs its primary action with the clicked view.
 */
package com.brabevel.core.map.views.onboarding;

import android.view.View;

public final class SteppedWarningDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PTRSteppedWarningDialog dialog;

    public SteppedWarningDialogClickListener(PTRSteppedWarningDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is forwarded only on the primary path, because dismiss takes no
        // argument.
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.runPrimaryAction(view);
                break;
        }
    }
}

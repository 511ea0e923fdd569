/*
 * Click listener for PTRDialog buttons that hands the dialog's model, the dialog and the clicked
 * view to a static PTRDialog handler. Each instance serves one button through its fixed action
 * code.
 */
package com.brabevel.core.map.views.helper_views;

import android.view.View;

/**
 * {@link View.OnClickListener} routed to a static method on
 * {@link PTRDialog}. The {@code action} value picks the static method.
 */
public final class PtrDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PTRDialog dialog;
    public final PTRDialog.PtrDialogModel model;

    public PtrDialogClickListener(PTRDialog.PtrDialogModel model, PTRDialog dialog, int action) {
        this.action = action;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 is the secondary button and 1 the primary; any other code, not only 2, runs the close
        // handler.
        switch (this.action) {
            case 0:
                PTRDialog.handleSecondaryClick(this.model, this.dialog, view);
                break;
            case 1:
                PTRDialog.handlePrimaryClick(this.model, this.dialog, view);
                break;
            default:
                PTRDialog.handleCloseClick(this.model, this.dialog, view);
                break;
        }
    }
}

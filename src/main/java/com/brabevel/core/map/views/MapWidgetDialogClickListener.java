/*
 * Forwards a dialog button press to one of three static handlers on PTRMapWidgetFragment, chosen
 * by the action code fixed at construction. The dialog and button index pass through unchanged.
 */
package com.brabevel.core.map.views;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnClickListener} routed to a static method on
 * {@link PTRMapWidgetFragment}.
 */
public final class MapWidgetDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public MapWidgetDialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Codes 0 and 1 pick the dismiss and cancel handlers; every other value, negative ones
        // included, falls through to the confirm handler.
        switch (this.action) {
            case 0:
                PTRMapWidgetFragment.onAlertDismissClick(dialog, which);
                break;
            case 1:
                PTRMapWidgetFragment.onAlertCancelClick(dialog, which);
                break;
            default:
                PTRMapWidgetFragment.onAlertConfirmClick(dialog, which);
                break;
        }
    }
}

package com.brabevel.core.map.views.helper_views.joystick;

import android.content.DialogInterface;

import java.util.List;

/**
 * {@link DialogInterface.OnClickListener} routed to a method of
 * {@link PinControlView}. The {@code action} value picks which of the
 * two methods to call.
 */
public final class PinControlDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PinControlView pinControl;
    public final List pins;

    /**
     * The same raw List goes to both handlers unchanged. It carries no element type, so the
     * compiler does not check what callers put in it.
     */
    public PinControlDialogClickListener(List pins, PinControlView pinControl, int action) {
        this.action = action;
        this.pins = pins;
        this.pinControl = pinControl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only 0 selects the level handler. Every other value, not just 1, goes to the building
        // handler.
        switch (this.action) {
            case 0:
                this.pinControl.onLevelDialogClick(this.pins, dialog, which);
                break;
            default:
                this.pinControl.onBuildingDialogClick(this.pins, dialog, which);
                break;
        }
    }
}

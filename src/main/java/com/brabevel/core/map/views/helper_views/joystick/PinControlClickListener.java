/*
 * Click listener that forwards the clicked view to one of four PinControlView instance methods,
 * chosen by its fixed action code, so one class serves the GPS, site, building and level buttons.
 */
package com.brabevel.core.map.views.helper_views.joystick;

import android.view.View;

public final class PinControlClickListener implements View.OnClickListener {
    public final int action;
    public final PinControlView pinControl;

    public PinControlClickListener(PinControlView pinControl, int action) {
        this.action = action;
        this.pinControl = pinControl;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 are GPS, site and building; any other value goes to the level handler.
        switch (this.action) {
            case 0:
                this.pinControl.onGpsButtonClick(view);
                break;
            case 1:
                this.pinControl.onSiteButtonClick(view);
                break;
            case 2:
                this.pinControl.onBuildingButtonClick(view);
                break;
            default:
                this.pinControl.onLevelButtonClick(view);
                break;
        }
    }
}

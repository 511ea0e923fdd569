/*
 * Performs one visibility step for an OverlayController, chosen by kind. 0 marks the state
 * NotShowing, 1 hides the view with GONE, and any other kind marks the state NotHiding and makes
 * the view visible.
 */
package ui.seekbar;

import android.view.ViewGroup;

import overlay.OverlayController;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final OverlayController controller;

    public VisibilityRunnable(OverlayController overlayController, int kind) {
        this.kind = kind;
        this.controller = overlayController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        OverlayController overlayController = this.controller;
        switch (i) {
            case 0:
                fp.a_2.u(overlayController, "this$0");
                overlayController.state = VisibilityState.NotShowing;
                return;
            case 1:
                // Only the view changes in this branch; 8 is View.GONE, and the state field is not
                // touched.
                fp.a_2.u(overlayController, "this$0");
                ((ViewGroup) overlayController.view).setVisibility(8);
                return;
            default:
                fp.a_2.u(overlayController, "this$0");
                overlayController.state = VisibilityState.NotHiding;
                ((ViewGroup) overlayController.view).setVisibility(0);
                return;
        }
    }
}

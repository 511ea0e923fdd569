/*
 * Runnable that SeekBarController posts to its main-thread handler with a 3000 ms delay; when it
 * runs it calls hide() on the controller, and both kind values take the same path.
 */
package ui.seekbar;

import overlay.OverlayController;

public final class AutoHideRunnable implements Runnable {
    public final int kind;
    public final SeekBarController controller;

    public AutoHideRunnable(SeekBarController seekBarController, int kind) {
        this.kind = kind;
        this.controller = seekBarController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        OverlayController overlayController = this.controller;
        // Kind 1 comes from show() and kind 0 from scheduleHide(), but either ends in the same
        // hide() call.
        switch (i) {
            case 0:
                fp.a_2.u(overlayController, "this$0");
                overlayController.hide();
                return;
            default:
                fp.a_2.u(overlayController, "this$0");
                overlayController.hide();
                return;
        }
    }
}

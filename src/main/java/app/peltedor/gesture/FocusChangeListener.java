/*
 * Focus listener whose reaction is picked by kind. Kind 0 records the focus flag on an
 * OverlayManager and posts a TaskRunnable through it. Kind 1 calls t on target with u's result.
 * Any other kind stores the flag in target's l, calls q, and on focus loss also calls t(false) and
 * clears m.
 */
package app.peltedor.gesture;

import android.view.View;

import app.peer.TaskRunnable;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                OverlayManager overlayManager = (OverlayManager) target;
                fp.a_2.u(overlayManager, "this$0");
                overlayManager.focused = hasFocus;
                overlayManager.post(new TaskRunnable(10, overlayManager));
                return;
            case 1:
                mg.c_2 dropdownHelper = (mg.c_2) target;
                dropdownHelper.t(dropdownHelper.u());
                return;
            default:
                mg.i_2 dropdownMenu = (mg.i_2) target;
                dropdownMenu.l = hasFocus;
                dropdownMenu.q();
                if (!hasFocus) {
                    dropdownMenu.t(false);
                    dropdownMenu.m = false;
                    return;
                }
                return;
        }
    }
}

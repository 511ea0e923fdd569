package app.compose.bridge;

import android.view.View;

import com.galnotro.forumevents.ui.SessionStreamActivity;

import o3.g2_2;
import o3.l2_2;
import o3.u_2;
import o3.v0_2;

public final class InsetsListener implements u_2 {
    public final l2_2 windowInsetsController;

    public InsetsListener(l2_2 windowInsetsController) {
        this.windowInsetsController = windowInsetsController;
    }

    /**
     * Calls i0() on the controller before delegating. The result of v0_2.f is returned, not the
     * incoming insets.
     */
    @Override // o3.u_2
    public final g2_2 a(View view, g2_2 insets) {
        int initialValue = SessionStreamActivity.initialValue;
        l2_2 windowInsetsController = this.windowInsetsController;
        windowInsetsController.a.i0();
        return v0_2.f(view, insets);
    }
}

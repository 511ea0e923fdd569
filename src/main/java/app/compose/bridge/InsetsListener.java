/*
 * Window-insets listener that hides the system bars through the controller it was given, each time
 * insets reach the view it is attached to. It then returns whatever the view's own insets handling
 * produces.
 */
package app.compose.bridge;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Kept for the listener's lifetime; the constructor does not check it, so a null here fails on
     * the first insets dispatch.
     */
    public final WindowInsetsControllerCompat windowInsetsController;

    public InsetsListener(WindowInsetsControllerCompat windowInsetsController) {
        this.windowInsetsController = windowInsetsController;
    }

    /**
     * Hides the system bars on the controller before delegating. The result of
     * ViewCompat.onApplyWindowInsets is returned, not the incoming insets.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsControllerCompat windowInsetsController = this.windowInsetsController;
        // Because this runs on every dispatch, bars that were shown are hidden again at the next
        // insets pass.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        return ViewCompat.onApplyWindowInsets(view, insets);
    }
}

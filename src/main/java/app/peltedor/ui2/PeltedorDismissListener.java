/*
 * Tells the StoryEventHost that the story dialog was dismissed, then removes the dismiss listener
 * from the host's peltedorDialog so later dismissals do not call it again.
 */
package app.peltedor.ui2;

import android.app.Dialog;
import android.content.DialogInterface;

import app.kotlin.util.Intrinsics;

public final class PeltedorDismissListener implements DialogInterface.OnDismissListener {
    public final StoryEventHost peltedorView;

    public PeltedorDismissListener(StoryEventHost storyEventHost) {
        this.peltedorView = storyEventHost;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        StoryEventHost peltedorView = this.peltedorView;
        Intrinsics.checkNotNullParameter(peltedorView, "this$0");
        peltedorView.onStoryDialogDismissed();
        Dialog dialog2 = peltedorView.peltedorDialog;
        // Nothing is unregistered when the host no longer holds a dialog.
        if (dialog2 != null) {
            dialog2.setOnDismissListener(null);
        }
    }
}

/*
 * Runs once when the story dialog is shown. It notifies the optional PeltedorListener, copies the
 * group items and play mode into the host's presenter state, and selects the group immediately and
 * again after a delay. It then removes itself as the dialog's show listener.
 */
package app.peltedor.ui2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import app.kotlin.collections.CollectionUtils;
import app.kotlin.reflect.PropertyRef;
import app.kotlin.util.Intrinsics;
import app.peltedor.ui.DelayedSelect;
import app.peltedor.ui.GroupPresenter;
import app.peltedor.ui.PresenterState;

import com.appsamurai.peltedor.PlayMode;
import com.appsamurai.peltedor.PeltedorListener;

import java.util.ArrayList;
import java.util.List;

public final class StoryGroupShowListener implements DialogInterface.OnShowListener {
    public final StoryEventHost peltedorView;
    public final List groupItems;
    public final PlayMode playMode;
    public final int groupIndex;

    public StoryGroupShowListener(StoryEventHost storyEventHost, List list, PlayMode playMode, int i) {
        this.peltedorView = storyEventHost;
        this.groupItems = list;
        this.playMode = playMode;
        this.groupIndex = i;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        StoryEventHost peltedorView = this.peltedorView;
        Intrinsics.checkNotNullParameter(peltedorView, "this$0");
        List peltedorGroupItems = this.groupItems;
        Intrinsics.checkNotNullParameter(peltedorGroupItems, "$groupItems");
        PeltedorListener peltedorListener = peltedorView.getPeltedorListener();
        // The listener is optional; without one, the shown event is not reported.
        if (peltedorListener != null) {
            peltedorListener.peltedorStoryShown(peltedorView);
        }
        PresenterState presenterState = peltedorView.peltedorDialog;
        if (presenterState != null) {
            // The items are copied into an ArrayList before the presenter's delegated group-items
            // property is set.
            ArrayList list = CollectionUtils.toArrayList(peltedorGroupItems);
            PropertyRef property = PresenterState.delegatedProperties[0];
            presenterState.groupItemsDelegate.setValue(property, list);
        }
        PresenterState presenterState2 = peltedorView.peltedorDialog;
        if (presenterState2 != null) {
            presenterState2.playMode = this.playMode;
        }
        if (presenterState2 != null) {
            Integer selectedGroupIndex = Integer.valueOf(this.groupIndex);
            GroupPresenter presenter = presenterState2.getGroupPresenter();
            presenter.setSelectedPeltedorGroupIndex(selectedGroupIndex);
            // The same presenter is handed to a DelayedSelect posted on the main looper 150 ms
            // later, after the selected index has already been set directly.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedSelect(presenter, 0), 150L);
        }
        Dialog dialog2 = peltedorView.peltedorDialog;
        if (dialog2 != null) {
            // Clearing the show listener keeps later shows of the same dialog from repeating this
            // setup.
            dialog2.setOnShowListener(null);
        }
    }
}

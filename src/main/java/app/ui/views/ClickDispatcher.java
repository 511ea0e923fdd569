/*
 * Routes one click to one of fourteen handlers, chosen by the integer action fixed at
 * construction. Cases 0 to 12 each have their own branch, and every other value runs the default
 * branch. The untyped receiver and argument are cast inside the chosen branch, so whoever builds
 * the listener must pair the action number with objects of the matching types, or the click fails
 * with a ClassCastException. Cases 0 to 6 do their work inline. Case 7 and later delegate to
 * static helpers on the owning view or adapter and pass along the clicked view.
 */
package app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.lambdas2.SwitchLambda;
import app.notify.NotifyAdapter;
import app.notify.NotifyViewHolder;
import app.peltedor.data.GroupSponsoredData;
import app.peltedor.groupicon.StoryGroupIconView;
import app.peltedor.groupicon.StoryItemViewHolder;
import app.peltedor.text.StoryLayer;
import app.peltedor.ui.ReceiverBoundAction;
import app.util.ItemListAdapter;
import app.util.ItemViewHolder;
import dialog.StoryDialog;
import ui.seekbar.SeekBarCallbacks;
import ui.seekbar.SeekBarController;

import com.brabevel.g2_2;
import com.brabevel.core.configuration.BannerConfiguration;
import com.brabevel.core.map.models.PoiDetailButton;
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel;
import com.brabevel.core.map.views.banner.BannerView;
import com.brabevel.core.map.views.poi.PoiDetailsView;
import com.brabevel.core.map.views.poi.adapter.PoiActionsAdapter;
import com.brabevel.core.map.views.route.RouteSummaryView;
import com.brabevel.core.map.views.search.adapters.CategoriesListAdapter;
import com.brabevel.core.map.views.search.adapters.ExpandableSearchListAdapter;
import com.brabevel.core.poi.models.PoiCategory;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Negative values and values above 12 fall through to the
     * expandable search list handler.
     */
    public final int action;

    /**
     * Their runtime types must match the casts in the branch that action selects. For example,
     * action 9 expects a Context receiver and a PoiDetailsView argument, while action 0 expects a
     * VariantAdapter and a VariantViewHolder.
     */
    public final Object argument, receiver;

    public ClickDispatcher(int action, Object receiver, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VariantAdapter variantAdapter = (VariantAdapter) this.receiver;
                VariantViewHolder holder = (VariantViewHolder) this.argument;
                fp.a_2.u(variantAdapter, "this$0");
                fp.a_2.u(holder, "this$1");
                // When the adapter's clickEnabled flag is false, the click changes no selection
                // and fires no callback. VariantsRecyclerView.setClickEnabled sets this flag.
                if (variantAdapter.clickEnabled) {
                    // The binding adapter position is counted within VariantAdapter alone, not
                    // within the ConcatAdapter that also holds the header row. The first variant
                    // is therefore index 0, even though it sits in the second slot of the list.
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    np.j_2 selectedProperty = VariantAdapter.delegatedProperties[1];
                    // The selected index is handed to the adapter before the selection callback
                    // runs, so the listener fires after the stored selection has changed.
                    variantAdapter.selectedIndexDelegate.d(selectedProperty, Integer.valueOf(bindingAdapterPosition));
                    gp.c_2 onVariantSelection = variantAdapter.onVariantSelection;
                    if (onVariantSelection != null) {
                        // The listener receives the variant item held by the row's view, not the
                        // row position.
                        onVariantSelection.invoke(holder.variantView.getVariantItem());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                NotifyAdapter notifyAdapter = (NotifyAdapter) this.receiver;
                NotifyViewHolder viewHolder = (NotifyViewHolder) this.argument;
                int viewType = NotifyViewHolder.VIEW_TYPE;
                fp.a_2.u(notifyAdapter, "this$0");
                fp.a_2.u(viewHolder, "this$1");
                SwitchLambda onItemClick = notifyAdapter.onItemClick;
                if (onItemClick != null) {
                    // The item is looked up by the row's binding position in the adapter's items
                    // list. A null onItemClick makes the click do nothing.
                    onItemClick.invoke(notifyAdapter.items.get(viewHolder.getBindingAdapterPosition()));
                    return;
                }
                return;
            case 2:
                SeekBarController controller = (SeekBarController) this.receiver;
                SeekBarCallbacks callbacks = (SeekBarCallbacks) this.argument;
                fp.a_2.u(controller, "this$0");
                fp.a_2.u(callbacks, "this$1");
                // The play/pause button's selected state decides the direction of the click: when
                // the button is selected the click resumes, otherwise it pauses.
                if (((ImageView) controller.binding.playPauseButton).isSelected()) {
                    ReceiverBoundAction resumeAction = callbacks.onUserResume;
                    // Both onUserResume and onUserPause must be set before the first click. A
                    // missing one ends this branch with a thrown error, not a silent skip.
                    if (resumeAction == null) {
                        fp.a_2.l0("onUserResume");
                        throw null;
                    }
                    resumeAction.invoke();
                    return;
                }
                ReceiverBoundAction pauseAction = callbacks.onUserPause;
                if (pauseAction == null) {
                    fp.a_2.l0("onUserPause");
                    throw null;
                }
                pauseAction.invoke();
                return;
            case 3:
                StoryGroupIconView groupIconView = (StoryGroupIconView) this.receiver;
                GroupSponsoredData data = (GroupSponsoredData) this.argument;
                np.j_2[] properties = StoryItemViewHolder.delegatedProperties;
                fp.a_2.u(groupIconView, "this$0");
                fp.a_2.u(data, "$data");
                // The dialog's Context comes from the icon view's parent container. The dialog is
                // shown immediately with the shared config and the tapped group's sponsored data.
                Context context = groupIconView.parentContainer.getContext();
                fp.a_2.t(context, "holder.context");
                new StoryDialog(context, groupIconView.peltedorConfig, data).show();
                return;
            case 4:
                // For this action the argument must be a String.
                StoryLayer.handleClick((StoryLayer) this.receiver, (String) this.argument);
                return;
            case 5:
                ItemListAdapter listAdapter = (ItemListAdapter) this.receiver;
                ItemViewHolder itemHolder = (ItemViewHolder) this.argument;
                int itemViewType = ItemViewHolder.VIEW_TYPE;
                fp.a_2.u(listAdapter, "this$0");
                fp.a_2.u(itemHolder, "this$1");
                // Unlike action 1, there is no null check here, so onItemClick must be set before
                // any row can be clicked.
                listAdapter.onItemClick.invoke(listAdapter.getItems().get(itemHolder.getBindingAdapterPosition()));
                return;
            case 6:
                lg.j_2 snackbar = (lg.l_2) this.receiver;
                View.OnClickListener onClickListener = (View.OnClickListener) this.argument;
                int[] styleAttrs = lg.l_2.C;
                snackbar.getClass();
                // The wrapped listener runs first with the same view, and only after it returns is
                // a(1) called on the snackbar.
                onClickListener.onClick(view);
                snackbar.a(1);
                return;
            case 7:
                BannerView bannerView = (BannerView) this.receiver;
                BannerConfiguration bannerConfiguration = (BannerConfiguration) this.argument;
                BannerView.d(bannerView, bannerConfiguration, view);
                return;
            case 8:
                PoiDetailsView.q((PoiDetailsView) this.receiver, (g2_2) this.argument, view);
                return;
            case 9:
                PoiDetailsView.l((Context) this.receiver, (PoiDetailsView) this.argument, view);
                return;
            case 10:
                PoiActionsAdapter.RichPoiActionsViewHolder.e((PoiActionsAdapter) this.receiver, (PoiDetailButton) this.argument, view);
                return;
            case 11:
                RouteSummaryView.g((Context) this.receiver, (RouteSummaryView) this.argument, view);
                return;
            case 12:
                CategoriesListAdapter.b((CategoriesListAdapter) this.receiver, (PoiCategory) this.argument, view);
                return;
            default:
                // Reached for every action outside 0 to 12.
                ExpandableSearchListAdapter.e((ExpandableSearchListAdapter) this.receiver, (SearchItemViewModel.PoiViewModel) this.argument, view);
                return;
        }
    }
}

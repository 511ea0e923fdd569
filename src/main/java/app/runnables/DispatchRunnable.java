/*
 * Packs a target, an argument and an integer kind into a Runnable, so a call on analytics, view,
 * adapter, location or scan objects can be queued and run later. run reads the three fields once,
 * then, depending on kind, casts target and argument to the types the chosen static method
 * expects. Kinds 0 to 28 each select one call, and any other value falls through to the last call,
 * so no kind is rejected.
 */
package app.runnables;

import android.bluetooth.le.ScanResult;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.mapbox.mapboxsdk.maps.Style;
import com.brabevel.R2;
import com.brabevel.Z0;
import com.brabevel.core.analytics.AnalyticsManagerImpl;
import com.brabevel.core.configuration.BannerConfiguration;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.interfaces.PointrListener;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.models.PoiDetailButton;
import com.brabevel.core.map.models.PoiDetailViewAction;
import com.brabevel.core.map.models.PoiDetailsModel;
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent;
import com.brabevel.core.map.views.banner.BannerView;
import com.brabevel.core.map.views.helper_views.PoiDetailInformationView;
import com.brabevel.core.map.views.helper_views.PoiDetailTagView;
import com.brabevel.core.map.views.level_selector.LevelSelectorView;
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet;
import com.brabevel.core.map.views.pathfinding.NavigationHeaderView;
import com.brabevel.core.map.views.poi.DotsAdapter;
import com.brabevel.core.map.views.poi.FullScreenDialog;
import com.brabevel.core.map.views.poi.PoiDetailsView;
import com.brabevel.core.map.views.poi.adapter.PoiActionsAdapter;
import com.brabevel.core.map.views.poi.adapter.PoiDetailImagesAdapter;
import com.brabevel.core.map.views.poi.adapter.PoiDetailImagesAdapter$ImageViewHolder$bind$2;
import com.brabevel.core.map.views.poi.adapter.PoiDetailTagsAdapter;
import com.brabevel.core.map.views.route.RouteSummaryView;
import com.brabevel.core.map.views.search.SearchFragment;
import com.brabevel.core.poi.models.Poi;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.e2_2;
import com.brabevel.g_2;
import com.brabevel.h0_2;
import com.brabevel.h2_2;
import com.brabevel.i_2;
import com.brabevel.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * Must match the runtime types of target and argument. A mismatch throws ClassCastException
     * only when run executes, not when the task is created.
     */
    public final int kind;
    /**
     * Held as Object and cast only in run. A null target or argument passes the cast and reaches
     * the called method.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Runs one of several deferred calls, chosen by kind.
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Cases 0 to 3 pass an analytics manager together with, in order, a Level, a Site, a Poi
        // or a Z0.
        switch (kind) {
            case 0:
                AnalyticsManagerImpl.b((AnalyticsManagerImpl) target, (Level) argument);
                return;
            case 1:
                AnalyticsManagerImpl.c((AnalyticsManagerImpl) target, (Site) argument);
                return;
            case 2:
                AnalyticsManagerImpl.o((AnalyticsManagerImpl) target, (Poi) argument);
                return;
            case 3:
                AnalyticsManagerImpl.f((AnalyticsManagerImpl) target, (Z0) argument);
                return;
            case 4:
                Pointr.a((Pointr) target, (PointrListener) argument);
                return;
            // Both cases reach BannerView, but in case 5 the view is the argument with an i_2
            // target, while in case 6 the view is the target.
            case 5:
                BannerView.b((i_2) target, (BannerView) argument);
                return;
            case 6:
                BannerView.e((BannerView) target, (BannerConfiguration) argument);
                return;
            case 7:
                PoiDetailInformationView.b((PoiDetailInformationView) target, (View) argument);
                return;
            case 8:
                PoiDetailTagView.a((h2_2) target, (String) argument);
                return;
            case 9:
                LevelSelectorView.b((LevelSelectorView) target, (List) argument);
                return;
            case 10:
                LevelSelectorView.m((LevelSelectorView) target, (Level) argument);
                return;
            // Cases 11 to 14 reach MarkMyCarBottomSheet methods with, in order, an event, a
            // WeakReference, a Function1 or a card view.
            case 11:
                MarkMyCarBottomSheet.u((MarkMyCarBottomSheet) target, (MarkMyCarDetailsEvent) argument);
                return;
            case 12:
                MarkMyCarBottomSheet.F((MarkMyCarBottomSheet) target, (WeakReference) argument);
                return;
            case 13:
                MarkMyCarBottomSheet.I((MarkMyCarBottomSheet) target, (Function1) argument);
                return;
            case 14:
                // The order is reversed here: the CardView is the target and the bottom sheet is
                // the argument.
                MarkMyCarBottomSheet.D((CardView) target, (MarkMyCarBottomSheet) argument);
                return;
            case 15:
                NavigationHeaderView.i((NavigationHeaderView) target, (ImageView) argument);
                return;
            case 16:
                FullScreenDialog.c((FullScreenDialog) target, (DotsAdapter) argument);
                return;
            // Cases 17 to 20 address the same details view with, in order, a button, a model, a
            // Function0 or a view action.
            case 17:
                PoiDetailsView.s((PoiDetailsView) target, (PoiDetailButton) argument);
                return;
            case 18:
                PoiDetailsView.x((PoiDetailsView) target, (PoiDetailsModel) argument);
                return;
            case 19:
                PoiDetailsView.D((PoiDetailsView) target, (Function0) argument);
                return;
            case 20:
                PoiDetailsView.C((PoiDetailsView) target, (PoiDetailViewAction) argument);
                return;
            case 21:
                PoiActionsAdapter.RichPoiActionsViewHolder.b((PoiActionsAdapter) target, (PoiDetailButton) argument);
                return;
            // Takes a PoiDetailButton like case 21, but needs an e2_2 target instead of the
            // actions adapter.
            case 22:
                PoiActionsAdapter.RichPoiActionsViewHolder.f((e2_2) target, (PoiDetailButton) argument);
                return;
            case 23:
                PoiDetailImagesAdapter$ImageViewHolder$bind$2.b((PoiDetailImagesAdapter.ImageViewHolder) target, (Drawable) argument);
                return;
            case 24:
                // Cases 8, 24, 26 and 27 all take a String argument. Case 26 also needs a
                // SearchFragment target, and case 27 a Style target.
                PoiDetailTagsAdapter.PoiDetailViewHolder.b((PoiDetailTagsAdapter.PoiDetailViewHolder) target, (String) argument);
                return;
            case 25:
                RouteSummaryView.f((RouteSummaryView) target, (R2) argument);
                return;
            case 26:
                SearchFragment.v((SearchFragment) target, (String) argument);
                return;
            case 27:
                g_2.i((Style) target, (String) argument);
                return;
            // Like case 14, the named class is the argument here; the target is a
            // CalculatedLocation.
            case 28:
                h0_2.b((CalculatedLocation) target, (h0_2) argument);
                return;
            // Every kind outside 0 to 28 ends here and needs an m_2 target with a ScanResult. For
            // example, kind 30 or kind -1 calls m_2.h.
            default:
                m_2.h((m_2) target, (ScanResult) argument);
                return;
        }
    }
}

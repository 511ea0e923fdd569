/*
 * Bundles a handler call and two arguments into a Runnable, with index choosing among eleven
 * static calls across the level selector, map, path-finding, path-update, route-summary, toast and
 * tracking-mode handlers. Both arguments are stored as Object and cast per case only inside run.
 * Each index therefore needs a specific pair of types, and a mismatch shows up as
 * ClassCastException when the task runs. The roles of target and widget change from case to case,
 * and widget is not always a fragment.
 */
package com.brabevel.core.map.handlers;

import com.brabevel.FragmentMapWidgetBinding;
import com.brabevel.core.map.models.PTRError;
import com.brabevel.core.map.models.ToastMessageModel;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.map.views.level_selector.LevelSelectorView;
import com.brabevel.core.map.views.pathfinding.NavigationFooterView;
import com.brabevel.core.map.views.route.RouteSummaryView;
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton;
import com.brabevel.core.pathfinding.model.Path;
import com.brabevel.core.pathfinding.session.PathSession;

// Runs one of several deferred handler calls, chosen by index.
public final class PathEventTask implements Runnable {
    public final int index;
    public final Object target;
    public final Object widget;

    /**
     * General form; the caller must give target and widget the types that the chosen case casts
     * them to.
     */
    public PathEventTask(int i, Object target, Object widget) {
        this.index = i;
        this.target = target;
        this.widget = widget;
    }

    /**
     * Puts the fragment in widget, which matches cases 0, 1, 2, 3, 5, 7 and 8, where widget is
     * read as a PTRMapWidgetFragment.
     */
    public PathEventTask(PTRMapWidgetFragment fragment, Object target, int i) {
        this.index = i;
        this.widget = fragment;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.index;
        Object widget = this.widget;
        Object target = this.target;
        switch (i) {
            case 0:
                LevelSelectorEventsHandler$onLevelSelectorClicked$1$1.runExpandSelections((LevelSelectorView) target, (PTRMapWidgetFragment) widget);
                return;
            case 1:
                MapEventsHandler$cancelSelections$1$1.startCancelSelections((PTRMapWidgetFragment) widget, (MapEventsHandler) target);
                return;
            case 2:
                PathUpdatesEventHandler$handlePathFindingStarted$1$1.runPathFindingStarted((PTRMapWidgetFragment) widget, (PathSession) target);
                return;
            case 3:
                PathFindingEventsHandler.invokeCloseWhenArrived((PTRMapWidgetFragment) widget, (PathFindingEventsHandler) target);
                return;
            case 4:
                // Here widget must hold a NavigationFooterView, not a fragment, so a task for this
                // case is built with the general constructor.
                PathFindingEventsHandler.invokeUpdateFooterBottomMargin((PathFindingEventsHandler) target, (NavigationFooterView) widget);
                return;
            case 5:
                PathUpdatesEventHandler.enableKeepScreenOn2((PTRMapWidgetFragment) widget, (PathUpdatesEventHandler) target);
                return;
            case 6:
                // Roles are reversed from most cases: target holds the binding and widget holds
                // the Path.
                PathUpdatesEventHandler.updateDirectionHeaderExpand((FragmentMapWidgetBinding) target, (Path) widget);
                return;
            case 7:
                PathUpdatesEventHandler.showTrackingModeButton((PTRMapTrackingModeButton) target, (PTRMapWidgetFragment) widget);
                return;
            case 8:
                RouteSummaryEventsHandler.showPoiDetailsFromSummaryOnUiThread((PTRMapWidgetFragment) widget, (RouteSummaryView) target);
                return;
            case 9:
                ToastMessageEventsHandler.invokeShortLengthToast((ToastMessageEventsHandler) target, (ToastMessageModel) widget);
                return;
            // Any index other than 0 to 9 lands here, so widget must then be a PTRError and target
            // a TrackingModeEventsHandler.
            default:
                TrackingModeEventsHandler.invokeNotifyError((TrackingModeEventsHandler) target, (PTRError) widget);
        }
    }
}

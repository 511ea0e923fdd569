/*
 * Packs a handler call and up to three arguments into a Runnable, with index choosing which of six
 * static handler methods run invokes. The arguments are stored as plain Objects and cast to the
 * types each case needs only when run executes. A mismatched index and argument set therefore
 * fails with ClassCastException at run time, not at construction. The two constructors fill the
 * same fields and differ only in parameter order.
 */
package com.brabevel.core.map.handlers;

import com.brabevel.core.geojson.Feature;
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel;
import com.brabevel.core.map.views.PTRMapFragment;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.map.views.level_selector.LevelSelectorView;
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet;
import com.brabevel.core.map.views.poi.PoiDetailsView;
import com.brabevel.core.pathfinding.model.LiveDirection;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.pathfinding.session.PathSessionState;
import com.brabevel.core.poi.models.Poi;

// Runs one of several deferred handler calls, chosen by index.
public final class MapWidgetEventTask implements Runnable {
    /**
     * Cases 0 to 4 pick specific calls; any other value dismisses POI details.
     */
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Puts the fragment in first, which suits cases that read first as a PTRMapWidgetFragment; for
     * example, index 2 passes (fragment, PTRMapFragment, Poi).
     */
    public MapWidgetEventTask(PTRMapWidgetFragment fragment, Object second, Object third, int index) {
        this.index = index;
        this.first = fragment;
        this.second = second;
        this.third = third;
    }

    /**
     * Same fields, but the value that ends up in first is given last; for index 3 that value must
     * be a Feature, and for index 4 a PathSession.
     */
    public MapWidgetEventTask(Object second, Object third, Object first, int index) {
        this.index = index;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    @Override
    public final void run() {
        int index = this.index;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (index) {
            case 0:
                LevelSelectorEventsHandler$onLevelSelected$1$1.runSelectLevel((LevelViewModel) second, (LevelSelectorView) third, (PTRMapWidgetFragment) first);
                return;
            case 1:
                PathUpdatesEventHandler$onLiveDirectionUpdate$1$1.runHeaderUpdate((PTRMapWidgetFragment) first, (LiveDirection) second, (PathSession) third);
                return;
            case 2:
                MapEventsHandler.handlePoiClick((PTRMapWidgetFragment) first, (PTRMapFragment) second, (Poi) third);
                return;
            case 3:
                MarkMyCarDetailsEventsHandler.saveMyCarLocation((MarkMyCarBottomSheet) second, (MarkMyCarDetailsEventsHandler) third, (Feature) first);
                return;
            case 4:
                PathUpdatesEventHandler.runPathFindingEnded2((PathUpdatesEventHandler) second, (PathSessionState) third, (PathSession) first);
                return;
            // Any index outside 0 to 4 lands here, so first must then be a PTRMapWidgetFragment,
            // second a PoiDetailsView and third a Poi.
            default:
                PoiDetailsEventsHandler.dismissPoiDetailsOnUiThread((PTRMapWidgetFragment) first, (PoiDetailsView) second, (Poi) third);
                return;
        }
    }
}

/*
 * Defers one of four static SearchEventsHandler calls behind a Runnable chosen by index. Each call
 * takes the widget fragment and a PoiDetailsModel. Cases 0 to 2 call centerOnPoiDetails,
 * centerOnPoiHighlighted and tiltToPoi; any other index, such as 3 or -1, calls centerOnPoi. The
 * fragment and model are fixed at construction and passed on unchanged.
 */
package com.brabevel.core.map.handlers;

import com.brabevel.core.map.models.PoiDetailsModel;
import com.brabevel.core.map.views.PTRMapWidgetFragment;

// Runs one of several deferred search handler calls, chosen by index.
public final class PoiDetailsTask implements Runnable {
    public final int index;
    public final PTRMapWidgetFragment widget;
    public final PoiDetailsModel model;

    public PoiDetailsTask(PTRMapWidgetFragment pTRMapWidgetFragment, PoiDetailsModel poiDetailsModel, int i) {
        this.index = i;
        this.widget = pTRMapWidgetFragment;
        this.model = poiDetailsModel;
    }

    @Override
    public final void run() {
        int i = this.index;
        PoiDetailsModel poiDetailsModel = this.model;
        PTRMapWidgetFragment pTRMapWidgetFragment = this.widget;
        switch (i) {
            case 0:
                SearchEventsHandler.centerOnPoiDetails(pTRMapWidgetFragment, poiDetailsModel);
                return;
            case 1:
                SearchEventsHandler.centerOnPoiHighlighted(pTRMapWidgetFragment, poiDetailsModel);
                return;
            case 2:
                SearchEventsHandler.tiltToPoi(pTRMapWidgetFragment, poiDetailsModel);
                return;
            default:
                SearchEventsHandler.centerOnPoi(pTRMapWidgetFragment, poiDetailsModel);
        }
    }
}

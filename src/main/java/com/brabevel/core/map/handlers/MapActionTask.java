/*
 * Wraps one of three FragmentMapWidgetBinding updates in a Runnable so it can run later. The index
 * picks the update: 0 calls MapEventsHandler.updateBindingViews, 1 calls hideMarkMyCarButton2, and
 * any other value calls hideOverlay.
 */
package com.brabevel.core.map.handlers;

import com.brabevel.FragmentMapWidgetBinding;

// Runs one of several deferred binding updates, chosen by index.
public final class MapActionTask implements Runnable {
    public final int index;
    public final FragmentMapWidgetBinding context;

    public MapActionTask(FragmentMapWidgetBinding fragmentMapWidgetBinding, int i) {
        this.index = i;
        this.context = fragmentMapWidgetBinding;
    }

    @Override
    public final void run() {
        int i = this.index;
        FragmentMapWidgetBinding fragmentMapWidgetBinding = this.context;
        switch (i) {
            case 0:
                MapEventsHandler.updateBindingViews(fragmentMapWidgetBinding);
                return;
            case 1:
                PathUpdatesEventHandler.hideMarkMyCarButton2(fragmentMapWidgetBinding);
                return;
            // Any index other than 0 or 1 lands here, so an out-of-range value such as 5 or -1
            // still calls hideOverlay rather than failing.
            default:
                PathUpdatesEventHandler.hideOverlay(fragmentMapWidgetBinding);
                return;
        }
    }
}

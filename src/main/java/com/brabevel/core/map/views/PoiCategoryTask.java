/*
 * Holds only a callback, and when run hands it to one of ten static PTRMapWidgetFragment methods
 * chosen by kind. No fragment instance is stored, so each handler must reach any fragment state it
 * needs on its own.
 */
package com.brabevel.core.map.views;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that invokes a callback through the map widget fragment; kind selects the handler.
 */
public final class PoiCategoryTask implements Runnable {
    public final int kind;
    public final Function1 callback;

    public PoiCategoryTask(int i, Function1 callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kinds 0 to 2 call methods on three separate showPoiCategory classes. Kinds 3 to 8 call
        // static methods on the fragment class itself.
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment$showPoiCategory$3$1$2.runOnComplete(callback);
                return;
            }
            case 1: {
                PTRMapWidgetFragment$showPoiCategory$6$1$2.runOnComplete(callback);
                return;
            }
            case 2: {
                PTRMapWidgetFragment$showPoiCategory$8$1$2.callWithNull(callback);
                return;
            }
            case 3: {
                PTRMapWidgetFragment.runOnStartupComplete(callback);
                return;
            }
            case 4: {
                PTRMapWidgetFragment.runAfterMapReady(callback);
                return;
            }
            case 5: {
                PTRMapWidgetFragment.runOnSiteReady(callback);
                return;
            }
            case 6: {
                PTRMapWidgetFragment.runOnTrackingReady(callback);
                return;
            }
            case 7: {
                PTRMapWidgetFragment.runOnPathReady(callback);
                return;
            }
            case 8: {
                PTRMapWidgetFragment.runOnLocationReady(callback);
                return;
            }
        }
        // Every kind outside 0 to 8, such as 9 or -1, reaches the map-ready notification.
        PTRMapWidgetFragment.notifyMapReady(callback);
    }
}

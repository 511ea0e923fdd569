/*
 * Defers one of five static MarkMyCarDetailsEventsHandler calls behind a Runnable chosen by index.
 * Each call takes the handler and the bottom sheet. Both are fixed at construction and passed
 * unchanged to whichever call runs, and the task holds no other state.
 */
package com.brabevel.core.map.handlers;

import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet;

// Runs one of several deferred mark-my-car handler calls, chosen by index.
public final class MarkMyCarDetailsTask implements Runnable {
    public final int index;
    public final MarkMyCarDetailsEventsHandler handler;
    public final MarkMyCarBottomSheet bottomSheet;

    /**
     * Both constructors set the same three fields and differ only in the order of the handler and
     * bottom-sheet parameters.
     */
    public MarkMyCarDetailsTask(MarkMyCarDetailsEventsHandler markMyCarDetailsEventsHandler, MarkMyCarBottomSheet markMyCarBottomSheet, int i) {
        this.index = i;
        this.handler = markMyCarDetailsEventsHandler;
        this.bottomSheet = markMyCarBottomSheet;
    }

    public MarkMyCarDetailsTask(MarkMyCarBottomSheet markMyCarBottomSheet, MarkMyCarDetailsEventsHandler markMyCarDetailsEventsHandler, int i) {
        this.index = i;
        this.bottomSheet = markMyCarBottomSheet;
        this.handler = markMyCarDetailsEventsHandler;
    }

    @Override
    public final void run() {
        int i = this.index;
        MarkMyCarDetailsEventsHandler markMyCarDetailsEventsHandler = this.handler;
        MarkMyCarBottomSheet markMyCarBottomSheet = this.bottomSheet;
        // Indexes 0 to 3 pick specific calls, and any other value, including negatives, falls to
        // the default; for example, index 7 calls clearMyCarFeatureForHandler.
        switch (i) {
            case 0:
                MarkMyCarDetailsEventsHandler.startMyCarNavigationForHandler(markMyCarDetailsEventsHandler, markMyCarBottomSheet);
                return;
            case 1:
                MarkMyCarDetailsEventsHandler.showMarkingViewForHandler(markMyCarDetailsEventsHandler, markMyCarBottomSheet);
                return;
            case 2:
                MarkMyCarDetailsEventsHandler.resetMyCarSheetViewForHandler(markMyCarDetailsEventsHandler, markMyCarBottomSheet);
                return;
            case 3:
                MarkMyCarDetailsEventsHandler.showMyCarSelection(markMyCarDetailsEventsHandler, markMyCarBottomSheet);
                return;
            default:
                MarkMyCarDetailsEventsHandler.clearMyCarFeatureForHandler(markMyCarDetailsEventsHandler, markMyCarBottomSheet);
        }
    }
}

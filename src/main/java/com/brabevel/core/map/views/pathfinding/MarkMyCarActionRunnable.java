/*
 * Runnable that calls one of eight static MarkMyCarBottomSheet handlers, from car location saved
 * or cleared through route results to request completion. Every handler receives the sheet
 * binding, the sheet and a one-argument callback.
 */
package com.brabevel.core.map.views.pathfinding;

import com.brabevel.MarkMyCarSheetBinding;

import kotlin.jvm.functions.Function1;

public final class MarkMyCarActionRunnable implements Runnable {
    public final int action;
    public final MarkMyCarBottomSheet bottomSheet;
    public final Function1 callback;
    public final MarkMyCarSheetBinding model;

    /**
     * This constructor takes the binding first and always sets action 1, so its instances only run
     * onCarLocationCleared. The argument order, not a code, tells it apart from the other
     * constructor.
     */
    public MarkMyCarActionRunnable(MarkMyCarSheetBinding model, MarkMyCarBottomSheet bottomSheet, Function1 callback) {
        this.action = 1;
        this.model = model;
        this.bottomSheet = bottomSheet;
        this.callback = callback;
    }

    /**
     * General form, with the sheet as the first argument and the action code supplied by the
     * caller.
     */
    public MarkMyCarActionRunnable(MarkMyCarBottomSheet bottomSheet, MarkMyCarSheetBinding model, Function1 callback, int action) {
        this.action = action;
        this.bottomSheet = bottomSheet;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Codes 0 to 6 each pick one handler; any other value, 7 included, calls
        // onRequestFinished. All eight handlers receive the same three objects in the order
        // binding, sheet, callback.
        switch (this.action) {
            case 0:
                MarkMyCarBottomSheet.onCarLocationSaved(this.model, this.bottomSheet, this.callback);
                break;
            case 1:
                MarkMyCarBottomSheet.onCarLocationCleared(this.model, this.bottomSheet, this.callback);
                break;
            case 2:
                MarkMyCarBottomSheet.onCarLocationLoaded(this.model, this.bottomSheet, this.callback);
                break;
            case 3:
                MarkMyCarBottomSheet.onRouteFound(this.model, this.bottomSheet, this.callback);
                break;
            case 4:
                MarkMyCarBottomSheet.onRouteNotFound(this.model, this.bottomSheet, this.callback);
                break;
            case 5:
                MarkMyCarBottomSheet.onNavigationStarted(this.model, this.bottomSheet, this.callback);
                break;
            case 6:
                MarkMyCarBottomSheet.onRequestFailed(this.model, this.bottomSheet, this.callback);
                break;
            default:
                MarkMyCarBottomSheet.onRequestFinished(this.model, this.bottomSheet,this.callback);
                break;
        }
    }
}

package com.brabevel;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of two MapFocusController actions with the same function. Kind 0 adds a listener task;
 * any other kind focuses on a location.
 */
public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final MapFocusController mapFocusController;
    public final Function1 function;

    public ActionRunnable2(MapFocusController mapFocusController, Function1 function, int kind) {
        this.kind = kind;
        this.mapFocusController = mapFocusController;
        this.function = function;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function1 function = this.function;
        MapFocusController mapFocusController = this.mapFocusController;
        switch (kind) {
            case 0:
                MapFocusController.addListenerTask(mapFocusController, function);
                return;
            default:
                MapFocusController.focusOnLocation(mapFocusController, function);
                return;
        }
    }
}

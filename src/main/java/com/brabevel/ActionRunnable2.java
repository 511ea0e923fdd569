package com.brabevel;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of two MapDataWorker actions with the same function. Kind 0 adds a listener task;
 * any other kind focuses on a location.
 */
public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final MapDataWorker mapFocusController;
    public final Function1 function;

    public ActionRunnable2(MapDataWorker mapFocusController, Function1 function, int kind) {
        this.kind = kind;
        this.mapFocusController = mapFocusController;
        this.function = function;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function1 function = this.function;
        MapDataWorker mapFocusController = this.mapFocusController;
        switch (kind) {
            case 0:
                MapDataWorker.addListenerTask(mapFocusController, function);
                return;
            default:
                MapDataWorker.focusOnLocation(mapFocusController, function);
                return;
        }
    }
}

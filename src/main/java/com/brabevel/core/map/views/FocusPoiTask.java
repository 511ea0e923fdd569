/*
 * Holds a callback and an error, and when run passes both to one of three static dispatchCallback
 * handlers. The task itself does not inspect or change either value.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.map.models.PTRBaseError;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that reports the result of focusing the map on a poi to a callback; kind selects the handler.
 */
public final class FocusPoiTask implements Runnable {
    public final int kind;
    public final Function1 callback;
    public final PTRBaseError error;

    public FocusPoiTask(Function1 callback, PTRBaseError error, int i) {
        this.kind = i;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PTRBaseError error = this.error;
        Function1 callback = this.callback;
        // Kind 0 and kind 1 each have their own handler. The error field is passed on exactly as
        // the creator supplied it, with no null check.
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment$focusMapOnPoiWithTiltedMap$1.dispatchCallback(callback, error);
                return;
            }
            case 1: {
                PTRMapWidgetFragment$focusMapOnPoiWithTiltedMap$1$2.dispatchCallback(callback, error);
                return;
            }
        }
        // Every kind other than 0 or 1 ends here, so a value such as 2 or 7 selects the same third
        // handler.
        PTRMapWidgetFragment$focusMapOnPoiWithTiltedMap$2.dispatchCallback(callback, error);
    }
}

package com.brabevel.core.map.views;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that delivers a map widget fragment to a callback; kind selects the handler.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Function1 callback;
    public final PTRMapWidgetFragment fragment;

    public CallbackTask(Function1 callback, PTRMapWidgetFragment fragment, int i) {
        this.kind = i;
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PTRMapWidgetFragment fragment = this.fragment;
        Function1 callback = this.callback;
        // Companion members are called through a typed null reference.
        switch (kind) {
            case 0: {
                ((PTRMapWidgetFragment.Companion) null).deliverFragmentOnPost(callback, fragment);
                return;
            }
            default: {
                ((PTRMapWidgetFragment.Companion) null).deliverFragmentOnMain(callback, fragment);
            }
        }
    }
}

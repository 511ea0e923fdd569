package com.brabevel.core.map.views;

import functions.OneArgFunction;

/**
 * Runnable that delivers a map widget fragment to a callback; kind selects the handler.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final OneArgFunction callback;
    public final PTRMapWidgetFragment fragment;

    public CallbackTask(OneArgFunction callback, PTRMapWidgetFragment fragment, int i) {
        this.kind = i;
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PTRMapWidgetFragment fragment = this.fragment;
        OneArgFunction callback = this.callback;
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

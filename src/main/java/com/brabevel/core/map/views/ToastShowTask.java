/*
 * Binds a widget fragment and a toast model, and when run hands both to a static show method. The
 * kind chooses between immediate and delayed display.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.map.models.ToastMessageModel;

/**
 * Runnable that shows a toast message on the map widget fragment; kind selects the handler.
 */
public final class ToastShowTask implements Runnable {
    public final int kind;
    public final PTRMapWidgetFragment fragment;
    public final ToastMessageModel toast;

    public ToastShowTask(PTRMapWidgetFragment fragment, ToastMessageModel toast, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.toast = toast;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ToastMessageModel toast = this.toast;
        PTRMapWidgetFragment fragment = this.fragment;
        // Kind 0 shows the toast at once. Every other value takes the delayed path.
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment.showToastNow(fragment, toast);
                return;
            }
            default: {
                PTRMapWidgetFragment.showToastDelayed(fragment, toast);
            }
        }
    }
}

/*
 * Runnable that runs one of six static LevelSelectorView delegates on the stored view, chosen by
 * the action code set at construction. The delegates fade, collapse or expand the view or run its
 * layout-ready step, and each call to run repeats the same delegate.
 */
package com.brabevel.core.map.views.level_selector;

public final class LevelSelectorRunnable implements Runnable {
    public final int action;
    public final LevelSelectorView selectorView;

    public LevelSelectorRunnable(LevelSelectorView selectorView, int action) {
        this.action = action;
        this.selectorView = selectorView;
    }

    @Override
    public final void run() {
        // 0 to 4 map to fade in, fade out, collapse from task, collapse and expand; any other
        // code, for example 5, runs onLayoutReadyDelegate.
        switch (this.action) {
            case 0:
                LevelSelectorView.fadeInDelegate(this.selectorView);
                break;
            case 1:
                LevelSelectorView.fadeOutDelegate(this.selectorView);
                break;
            case 2:
                LevelSelectorView.collapseFromTaskDelegate(this.selectorView);
                break;
            case 3:
                LevelSelectorView.collapseDelegate(this.selectorView);
                break;
            case 4:
                LevelSelectorView.expandDelegate(this.selectorView);
                break;
            default:
                LevelSelectorView.onLayoutReadyDelegate(this.selectorView);
                break;
        }
    }
}

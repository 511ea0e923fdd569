/*
 * Runnable that shows, hides or updates a MarkMyCarBottomSheet in a PTRMapWidgetFragment through
 * static MarkMyCarBottomSheet methods, passing the fragment before the sheet.
 */
package com.brabevel.core.map.views.pathfinding;

import com.brabevel.core.map.views.PTRMapWidgetFragment;

public final class MarkMyCarRunnable implements Runnable {
    public final int action;
    public final MarkMyCarBottomSheet bottomSheet;
    public final PTRMapWidgetFragment fragment;

    public MarkMyCarRunnable(PTRMapWidgetFragment fragment, MarkMyCarBottomSheet bottomSheet, int action) {
        this.action = action;
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void run() {
        // 0 shows the sheet and 1 hides it; every other code calls updateInFragment.
        switch (this.action) {
            case 0:
                MarkMyCarBottomSheet.showInFragment(this.fragment, this.bottomSheet);
                break;
            case 1:
                MarkMyCarBottomSheet.hideInFragment(this.fragment, this.bottomSheet);
                break;
            default:
                MarkMyCarBottomSheet.updateInFragment(this.fragment, this.bottomSheet);
                break;
        }
    }
}

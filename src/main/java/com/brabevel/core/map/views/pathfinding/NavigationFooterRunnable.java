/*
 * Runnable for a NavigationFooterView. Action 0 calls notifyNavigationShownFor, and any other code
 * applies the theme through applyThemeFor.
 */
package com.brabevel.core.map.views.pathfinding;

public final class NavigationFooterRunnable implements Runnable {
    public final int action;
    public final NavigationFooterView footerView;

    public NavigationFooterRunnable(NavigationFooterView footerView, int action) {
        this.action = action;
        this.footerView = footerView;
    }

    @Override
    public final void run() {
        // Both paths are static calls that take the footer as their only argument.
        switch (this.action) {
            case 0:
                NavigationFooterView.notifyNavigationShownFor(this.footerView);
                break;
            default:
                NavigationFooterView.applyThemeFor(this.footerView);
                break;
        }
    }
}

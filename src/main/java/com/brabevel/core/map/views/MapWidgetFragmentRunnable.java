/*
 * Wraps one of eight static updates of a PTRMapWidgetFragment in a Runnable so the update can be
 * queued and run later. The action code picked at construction decides which update runs, and the
 * same update runs on every call to run.
 */
package com.brabevel.core.map.views;

public final class MapWidgetFragmentRunnable implements Runnable {
    public final int action;
    public final PTRMapWidgetFragment fragment;

    public MapWidgetFragmentRunnable(PTRMapWidgetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Codes 0 to 6 map one to one onto the cases; any other value, such as 7 or -1, refreshes
        // the header view.
        switch (this.action) {
            case 0:
                PTRMapWidgetFragment.refreshMapView(this.fragment);
                break;
            case 1:
                PTRMapWidgetFragment.refreshWidgetLayout(this.fragment);
                break;
            case 2:
                PTRMapWidgetFragment.hideProgress(this.fragment);
                break;
            case 3:
                PTRMapWidgetFragment.showProgress(this.fragment);
                break;
            case 4:
                PTRMapWidgetFragment.updateLevelSelector(this.fragment);
                break;
            case 5:
                PTRMapWidgetFragment.updateLocateMeButton(this.fragment);
                break;
            case 6:
                PTRMapWidgetFragment.updateBottomSheets(this.fragment);
                break;
            default:
                PTRMapWidgetFragment.updateHeaderView(this.fragment);
                break;
        }
    }
}

/*
 * Lets a RouteSummaryView click-guard reset be queued as a Runnable; run passes the stored view to
 * one of four static RouteSummaryView methods, chosen by the fixed mode.
 */
package com.brabevel.core.map.views.route;

/**
 * RouteSummaryView tasks (mode id passed to constructor).
 */
public final class RouteSummaryTask implements Runnable {
    public final int action;
    public final RouteSummaryView summaryView;

    public RouteSummaryTask(RouteSummaryView view, int mode) {
        this.action = mode;
        this.summaryView = view;
    }

    @Override
    public final void run() {
        int id = action;
        RouteSummaryView view = summaryView;
        // Codes 0, 1 and 2 call the timeout, delay and later variants; 3 and any unmatched value
        // call invokeClearClickGuard.
        switch (id) {
            case 0:
                RouteSummaryView.invokeClearClickGuardAfterTimeout(view);
                return;
            case 1:
                RouteSummaryView.invokeClearClickGuardAfterDelay(view);
                return;
            case 2:
                RouteSummaryView.invokeClearClickGuardLater(view);
                return;
            default:
                RouteSummaryView.invokeClearClickGuard(view);
        }
    }
}

/*
 * Carries a fragment and a boolean so a hide or loading-visibility call can run later with the
 * flag fixed at creation.
 */
package com.brabevel.core.map.views.search;

/**
 * Search hide / loading bridges.
 */
public final class SearchHideTask implements Runnable {
    public final int action;
    public final SearchFragment fragment;
    public final boolean hidden;

    public SearchHideTask(SearchFragment fragment, boolean hidden, int mode) {
        this.action = mode;
        this.fragment = fragment;
        this.hidden = hidden;
    }

    @Override
    public final void run() {
        int id = action;
        boolean flag = hidden;
        SearchFragment f = fragment;
        // 0 passes the flag to SearchFragment$hide$1.invokeHide; any other action passes it to
        // forwardLoadingVisible.
        switch (id) {
            case 0:
                SearchFragment$hide$1.invokeHide(f, flag);
                return;
            default:
                SearchFragment.forwardLoadingVisible(f, flag);
        }
    }
}

/*
 * Queues a search state step: run passes the stored binding and fragment, in that order, to
 * SearchFragment.restoreSearchState or resetSearchState.
 */
package com.brabevel.core.map.views.search;

import com.brabevel.SearchViewBinding;

public final class SearchFragmentTask implements Runnable {
    public final int action;
    public final SearchViewBinding controller;
    public final SearchFragment fragment;

    public SearchFragmentTask(SearchViewBinding controller, SearchFragment fragment, int mode) {
        this.action = mode;
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int id = action;
        SearchFragment f = fragment;
        SearchViewBinding cvb = controller;
        // Only 0 calls restoreSearchState; 1 and any other value call resetSearchState.
        switch (id) {
            case 0:
                SearchFragment.restoreSearchState(cvb, f);
                return;
            default:
                SearchFragment.resetSearchState(cvb, f);
        }
    }
}

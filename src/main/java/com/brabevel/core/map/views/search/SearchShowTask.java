/*
 * Wraps a SearchFragment and a fixed mode so one of five fragment steps can be posted as a
 * Runnable; each step takes only the fragment.
 */
package com.brabevel.core.map.views.search;

public final class SearchShowTask implements Runnable {
    public final int action;
    public final SearchFragment fragment;

    public SearchShowTask(SearchFragment fragment, int mode) {
        this.action = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int id = action;
        SearchFragment f = fragment;
        // 0 calls invokeShow on SearchFragment$show$1, 1 to 3 the peek height, POI peek and base
        // view steps, and 4 or any unmatched mode forwardCategoriesRefresh.
        switch (id) {
            case 0:
                SearchFragment$show$1.invokeShow(f);
                return;
            case 1:
                SearchFragment.forwardPeekHeightUpdate(f);
                return;
            case 2:
                SearchFragment.forwardPoiPeek(f);
                return;
            case 3:
                SearchFragment.forwardRestoreBaseViews(f);
                return;
            default:
                SearchFragment.forwardCategoriesRefresh(f);
        }
    }
}

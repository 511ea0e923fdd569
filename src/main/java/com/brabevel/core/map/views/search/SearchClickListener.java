/*
 * Click listener for the search view that hands the binding, fragment and clicked View to a static
 * SearchFragment handler; which handler runs depends only on the constructor used.
 */
package com.brabevel.core.map.views.search;

import android.view.View;

import com.brabevel.SearchViewBinding;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchViewBinding controller;
    public final SearchFragment fragment;

    public SearchClickListener(SearchViewBinding controller, SearchFragment fragment) {
        // The (binding, fragment) argument order fixes action 0, so clicks call onSearchBarClick.
        this.action = 0;
        this.controller = controller;
        this.fragment = fragment;
    }

    public SearchClickListener(SearchFragment fragment, SearchViewBinding controller) {
        // Swapping the order to (fragment, binding) fixes action 1, so clicks call
        // onSearchCancelClick; both overloads set all three final fields.
        this.action = 1;
        this.fragment = fragment;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        int id = action;
        SearchViewBinding cvb = controller;
        SearchFragment f = fragment;
        switch (id) {
            case 0:
                SearchFragment.onSearchBarClick(cvb, f, v);
                return;
            default:
                SearchFragment.onSearchCancelClick(cvb, f, v);
        }
    }
}

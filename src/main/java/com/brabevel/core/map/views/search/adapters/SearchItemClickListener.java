/*
 * Routes a click on a search list row to one of two static dispatch methods on
 * ExpandableSearchListAdapter. It passes along the adapter and row view model captured at
 * construction, together with the clicked view.
 */
package com.brabevel.core.map.views.search.adapters;

import android.view.View;

import com.brabevel.core.map.viewmodels.search.SearchItemViewModel;

public final class SearchItemClickListener implements View.OnClickListener {

    // 0 dispatches a group item click, any other value an item click
    public final int mode;
    public final ExpandableSearchListAdapter adapter;
    public final SearchItemViewModel viewModel;

    public SearchItemClickListener(ExpandableSearchListAdapter adapter, SearchItemViewModel viewModel, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // mode is final, so each listener instance always takes the same branch; for example, mode
        // 1 or -5 both reach invokeItemClick.
        switch (mode) {
            case 0:
                ExpandableSearchListAdapter.invokeGroupItemClick(adapter, viewModel, view);
                return;
            default:
                ExpandableSearchListAdapter.invokeItemClick(adapter, viewModel, view);
                return;
        }
    }
}

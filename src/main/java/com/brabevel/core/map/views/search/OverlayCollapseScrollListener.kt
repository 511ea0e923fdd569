/*
 * On each scroll of the search results list, decides whether the collapse-group control is shown.
 * When the user starts dragging, it also clears focus and hides the keyboard. The control's
 * visibility is written several times per event, so the last write wins.
 */
package com.brabevel.core.map.views.search

import android.widget.AbsListView
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel
import com.brabevel.core.poi.models.Poi

internal class OverlayCollapseScrollListener constructor(private val fragment: SearchFragment) : AbsListView.OnScrollListener {

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount == 0 || visibleItemCount == 0) return
        val index: Int = fragment.searchAdapter.items.indexOfFirst { it.isExpanded }

        fragment.searchBinding?.run {
            if (index == -1)
                collapsePoiGroup.setViewVisible(false)
            else
                collapsePoiGroup.setViewVisible(true)

            // Each visible row overwrites the visibility, so the last visible row decides: shown
            // for a Poi or an expanded POI group, hidden otherwise.
            for (k in 0 until visibleItemCount) {
                val itemAtPosition = searchRecyclerView.getItemAtPosition(firstVisibleItem + k)

                if (itemAtPosition is Poi)
                    collapsePoiGroup.setViewVisible(true)
                else
                    collapsePoiGroup.setViewVisible(false)

                if (itemAtPosition is SearchItemViewModel.PoiGroupViewModel && itemAtPosition.isExpanded)
                    collapsePoiGroup.setViewVisible(true)
            }

            // When the list cannot scroll further down, the control is hidden regardless.
            if (!searchRecyclerView.canScrollVertically(1))
                collapsePoiGroup.setViewVisible(false)
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // 1 is AbsListView's touch-scroll state.
        if (scrollState == 1) {
            fragment.searchBinding?.searchEditText?.clearFocus()

            fragment.hideKeyboard()
        }
    }
}

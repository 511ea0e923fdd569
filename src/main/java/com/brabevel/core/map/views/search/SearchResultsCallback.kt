/*
 * Handles new search results by showing them and scrolling the list back to its first row. The
 * first delivery also announces the map widget's site as ready to listeners.
 */
package com.brabevel.core.map.views.search

import com.brabevel.SearchViewBinding
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel

internal class SearchResultsCallback constructor(
    private val fragment: SearchFragment,
    private val binding: SearchViewBinding
) : (List<SearchItemViewModel>) -> Unit {

    override fun invoke(list: List<SearchItemViewModel>) {
        // Once the flag is set, later results skip this step; if there is no site, nothing is
        // announced.
        if (!fragment.forceSearchOnSiteChange) {
            fragment.forceSearchOnSiteChange = true
            val site = fragment.ptrMapWidget?.get()?.site
            if (site != null) {
                fragment.ptrMapWidget?.get()?.advertise(
                    SiteReadyCallback(site)
                )
            }
        }
        fragment.showData(list)
        binding.searchRecyclerView.smoothScrollToPositionFromTop(0, 0, 0)
    }
}

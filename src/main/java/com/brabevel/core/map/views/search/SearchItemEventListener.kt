/*
 * Routes item events from the expandable search list adapter by event type, using the companion's
 * codes. A row tap opens POI details through the map's data worker. Expand and collapse taps drive
 * the list's groups, and expanding keeps only one group open.
 */
package com.brabevel.core.map.views.search

import android.view.View
import com.brabevel.SearchViewBinding
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel
import com.brabevel.core.map.views.search.adapters.ExpandableSearchListAdapter
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi

class SearchItemEventListener constructor(
    private val fragment: SearchFragment,
    private val binding: SearchViewBinding
) : ExpandableSearchListAdapter.ItemEventListener {

    override fun onEvent(item: SearchItemViewModel?, type: Int, groupPosition: Int?, view: View?) {
        when (type) {
            ITEM_VIEW_CLICK -> {
                // A group tap stands for its first child POI. An empty group is logged and
                // ignored, and other item kinds do nothing.
                val poi: Poi = when (item) {
                    is SearchItemViewModel.PoiViewModel -> item.poi
                    is SearchItemViewModel.PoiGroupViewModel -> {
                        if (item.childPois.isEmpty()) {
                            Plog.w("No child pois for the Poi Group, we can't perform poi click")
                            return
                        }
                        item.childPois[0]
                    }
                    else -> return
                }
                val ptrMapWidget = fragment.ptrMapWidget?.get()
                val mapFragment = ptrMapWidget?.mapFragment
                // Without a live map widget, map fragment or data worker, the tap is dropped.
                val mapDataWorker = mapFragment?.mapDataWorker ?: return
                val poiDetailsModel = mapDataWorker.getPoiDetails(poi)
                // If the POI has no details, no navigation happens.
                if (poiDetailsModel != null)
                    fragment.onPoiClickedFromSearchResults(poiDetailsModel)
            }
            VIEW_EXPAND_CLICK -> {
                val itemCount: Int = fragment.searchAdapter.items.size
                // Collapses every group except the target; a null position collapses all of them.
                for (i in 0 until itemCount)
                    if (groupPosition == null || i != groupPosition)
                        binding.searchRecyclerView.collapseGroup(i)

                if (groupPosition != null)
                    binding.searchRecyclerView.expandGroup(groupPosition)
            }
            VIEW_COLLAPSE_CLICK -> {
                if (groupPosition != null)
                    binding.searchRecyclerView.collapseGroup(groupPosition)

                // The collapse control is hidden even when no position was given.
                binding.collapsePoiGroup.setViewVisible(false)
            }
        }
    }

    companion object {
        const val ITEM_VIEW_CLICK: Int = 0
        const val VIEW_EXPAND_CLICK: Int = 1
        const val VIEW_COLLAPSE_CLICK: Int = 2
    }
}

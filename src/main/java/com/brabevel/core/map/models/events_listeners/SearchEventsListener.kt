/*
 * Declares optional search callbacks for typed input, the search becoming ready for a site, layout
 * state changes, POI actions, row events, category picks and POI selection. Each has an empty
 * default body.
 */
package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRSearchAction
import com.brabevel.core.map.models.PTRSearchLayoutState
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel
import com.brabevel.core.poi.models.PoiCategory

interface SearchEventsListener : PTRListener {
    fun onSearchInput(searchInput: String) {}
    fun onSearchEventSearchReady(site: Site) {}
    fun onSearchEventLayoutStateChange(layoutState: PTRSearchLayoutState) {}
    fun onSearchEventForPoi(action: PTRSearchAction, poiDetailsModel: PoiDetailsModel) {}
    fun onSearchRowEvent(poiViewModel: SearchItemViewModel.PoiViewModel) {}
    fun onSearchEventPoiCategorySelected(selectedCategory: PoiCategory) {}

    /**
     * Variant of onSearchEventForPoi that also carries an origin, which is
     * PTRPoiEventOrigin.Unknown when omitted. Its empty default does not forward to
     * onSearchEventForPoi, so overriding only one of the two leaves the other doing nothing.
     */
    fun onSearchEventForPoiWithOrigin(
        action: PTRSearchAction,
        poiDetailsModel: PoiDetailsModel,
        origin: PTRPoiEventOrigin = PTRPoiEventOrigin.Unknown,
    ) {
    }

    /**
     * Called when the user picked a POI from the search results.
     */
    fun onPoiSelected(poiDetailsModel: PoiDetailsModel) {}
}

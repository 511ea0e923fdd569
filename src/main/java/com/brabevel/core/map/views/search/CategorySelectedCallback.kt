/*
 * Passes a category pick to the fragment's onCategoryClicked, together with the search site the
 * fragment holds when the pick arrives.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.management.models.Site
import com.brabevel.core.poi.models.PoiCategory

internal class CategorySelectedCallback constructor(private val fragment: SearchFragment) : (PoiCategory) -> Unit {

    override fun invoke(poiCategory: PoiCategory) {
        val searchSite: Site? = fragment.searchSite
        // Without a search site, the pick is dropped.
        if (searchSite != null)
            fragment.onCategoryClicked(searchSite, poiCategory)
    }
}

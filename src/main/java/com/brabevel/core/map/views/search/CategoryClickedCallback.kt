/*
 * Wraps a chosen POI category as an action over listeners. Only listeners that implement
 * SearchEventsListener receive it; other listeners are skipped.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import com.brabevel.core.poi.models.PoiCategory

internal class CategoryClickedCallback constructor(
    private val category: PoiCategory
) : (PTRListener) -> Unit {

    override fun invoke(it: PTRListener) {
        (it as? SearchEventsListener)?.onSearchEventPoiCategorySelected(category)
    }
}

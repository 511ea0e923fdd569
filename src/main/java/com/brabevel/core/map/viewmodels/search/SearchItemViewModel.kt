package com.brabevel.core.map.viewmodels.search

import com.brabevel.core.poi.models.Poi
import com.brabevel.core.poi.models.PoiGroup

/**
 * A row of the search results: one POI, or a group of POIs of the same name that expands.
 */
sealed class SearchItemViewModel(
    val name: String,
    val locationText: String?,
    val isGroup: Boolean,
) {
    /**
     * Whether the row shows its group's children; single POIs stay collapsed.
     */
    var isExpanded: Boolean = false

    /**
     * Identifies the row: the POI's identifier, or the group's id.
     */
    abstract val id: String

    class PoiViewModel(val poi: Poi, locationText: String?) :
        SearchItemViewModel(poi.name, locationText, false) {
        override val id: String
            get() = poi.identifier
    }

    class PoiGroupViewModel(
        override val id: String,
        val poiGroup: PoiGroup,
        val childPois: List<Poi>,
        locationText: String?,
        val imageUrl: String? = null,
    ) : SearchItemViewModel(childPois.firstOrNull()?.name ?: "", locationText, true) {
        val childCount: Int
            get() = childPois.size
    }
}

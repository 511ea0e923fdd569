/*
 * Filters POIs on the map: invoke posts to the UI thread, dispatchFilterPois runs directly, and
 * both pass the POIs' identifiers to applyFidOpacity.
 */
package com.brabevel.core.map.views

import com.brabevel.core.poi.models.Poi

class FilterPoisAction(
    private val fragment: PTRMapFragment,
    private val list: List<Poi>?
) : () -> Unit {

    override fun invoke() {
        fragment.executor.runOnUiThread {
            dispatchFilterPois(fragment, list)
        }
    }

    companion object {

        private fun applyFilterPois(fragment: PTRMapFragment, list: List<Poi>?) {
            // A null list is passed on as null, and an empty list becomes an empty identifier
            // list; nothing happens when mapLayerController is null.
            fragment.mapLayerController?.applyFidOpacity(list?.map { it.identifier })
        }

        fun dispatchFilterPois(fragment: PTRMapFragment, list: List<Poi>?) {
            applyFilterPois(fragment, list)
        }

    }
}

/*
 * Shows one POI together with a list of quick-access POIs on the map layer. The work runs on the
 * UI thread through the fragment's executor, and the layer controller gets a number formatter.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.Pointr
import com.brabevel.core.poi.models.Poi
import java.text.NumberFormat

internal class ShowQuickAccessPoisAction(
        private val fragment: PTRMapFragment,
        private val poi: Poi,
        private val pois: MutableList<Poi>
): () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            showQuickAccessPois(fragment, poi, pois)
        }
    }

    companion object {
        private fun showQuickAccessPoisOnMap(fragment: PTRMapFragment, poi: Poi, pois: MutableList<Poi>) {
            // The context check comes first because requireContext throws when the fragment has no
            // context. Once the fragment is detached, the formatter is null. Otherwise the
            // formatter follows the system locale.
            val numberFormat = if (fragment.context != null) NumberFormat.getInstance(Pointr.getSystemLocale(fragment.requireContext())) else null
            fragment.mapLayerController?.showQuickAccessPois(poi, pois, numberFormat)
        }

        internal fun showQuickAccessPois(fragment: PTRMapFragment, poi: Poi, pois: MutableList<Poi>) {
            showQuickAccessPoisOnMap(fragment, poi, pois)
        }
    }
}

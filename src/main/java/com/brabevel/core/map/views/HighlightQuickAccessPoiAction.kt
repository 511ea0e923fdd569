/*
 * Highlights a quick-access POI selection and hides the mark-my-car button. invoke does this on
 * the UI thread through the fragment's executor, and dispatchHighlightQuickAccessPoi does it on
 * the calling thread.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.helpers.extensions.gone
import com.brabevel.core.poi.models.Poi

class HighlightQuickAccessPoiAction(
    private val fragment: PTRMapFragment,
    private val poi: Poi
) : () -> Unit {

    override fun invoke() {
        fragment.executor.runOnUiThread {
            dispatchHighlightQuickAccessPoi(fragment, poi)
        }
    }

    companion object {

        private fun applyHighlightQuickAccessPoi(fragment: PTRMapFragment, poi: Poi) {
            fragment.mapLayerController?.highlightQuickAccessSelection(poi)

            // The button is hidden only when the widget, its binding and the button all exist; the
            // highlight above runs regardless.
            fragment.mapWidget?.get()?.mapWidgetBinding?.markMyCarButton?.gone()
        }

        fun dispatchHighlightQuickAccessPoi(fragment: PTRMapFragment, poi: Poi) {
            applyHighlightQuickAccessPoi(fragment, poi)
        }

    }
}

/*
 * Sends a Navigate action for a POI and brings it into view. On the UI thread it marks that a user
 * interaction occurred, hides search and open panels, and passes Navigate for the POI to the POI
 * detail handler. It then highlights the POI and focuses the map on its details model.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PoiDetailViewAction
import com.brabevel.core.poi.models.Poi

internal class ShowRouteSummaryAction(private val fragment: PTRMapWidgetFragment, private val poi: Poi) : () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            fragment.userInteractionOccurred = true
            fragment.searchFragment?.hide()
            fragment.closeOpenPanels()
            val binding = fragment.mapWidgetBinding
            // Without a binding, the Navigate action is not sent, but the highlighting and
            // focusing below still run.
            if (binding != null) {
                fragment.poiDetailEventsHandler?.onPoiDetailViewAction(
                    binding.poiDetailsView,
                    PoiDetailViewAction.Navigate,
                    poi
                )
            }
            fragment.mapFragment?.highlightPoi(poi)
            val model = fragment.mapFragment?.mapDataWorker?.getPoiDetailsModel(poi)
            // focusMapOnPoi runs only when mapFragment, its mapDataWorker and a details model for
            // this POI all exist.
            if (model != null) {
                fragment.focusMapOnPoi(model)
            }
        }
    }
}

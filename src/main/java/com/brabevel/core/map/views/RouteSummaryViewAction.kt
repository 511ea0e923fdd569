/*
 * Swaps the POI details panel for a route summary of the given path and POI. On the UI thread it
 * clears listeners' POI-details loading state, hides the details view, sets a new
 * RouteSummaryViewModel and expands the summary view.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.viewmodels.route.RouteSummaryViewModel
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.poi.models.Poi

internal class RouteSummaryViewAction(private val fragment: PTRMapWidgetFragment, private val path: Path, private val poi: Poi) : () -> Unit {

    override fun invoke() {
        fragment.executor.runOnUiThread {
            val binding = fragment.mapWidgetBinding
            // A null binding is logged as an internal error, and the rest of the block is skipped.
            if (binding == null) {
                Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
                return@runOnUiThread
            }
            // Uses this binding so the loading state is cleared on the same poiDetailsView that is
            // hidden next.
            fragment.advertise(PoiDetailsLoadingResetAction(binding))
            binding.poiDetailsView.hide()
            binding.routeSummaryView.setModel(RouteSummaryViewModel(path, poi, fragment.requireContext()))
            binding.routeSummaryView.expand()
        }
    }
}

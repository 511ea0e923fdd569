/*
 * Summarises a Path as one step view model per direction plus a destination Poi. When no location
 * is passed, it uses the path's own destination.
 */
package com.brabevel.core.map.viewmodels.route

import android.content.Context
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.LocationAware

data class RouteSummaryViewModel(var destinationName: String,
                                 val steps: List<RouteStepItemViewModel>,
                                 val poi: Poi?,
                                 val path: Path) {

    constructor(path: Path, poi: LocationAware? = null, context: Context) : this(
            destinationName = "",
            steps = path.directions.map { RouteStepItemViewModel(it, context) },
            poi = Poi.fromLocationAware(poi ?: path.destination),
            path = path
    ) {
        // Set after delegation because it derives from poi; a null poi gives an empty name.
        this.destinationName = this.poi?.name ?: ""
    }
}

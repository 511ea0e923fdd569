/*
 * Deferred action that asks the fragment's data manager to calculate a path to the point of
 * interest. The result goes to a PathSessionCallback built from the same captured values.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.poi.models.Poi

internal class PathFindingPoiLoader(
    private val fragment: PTRMapWidgetFragment,
    private val poi: Poi,
    private val type: PTRMapAnimationType,
    private val callback: ((String?) -> Unit)?,
    private val site: Site,
    private val pathFindingError: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Site is not used here directly; it is passed on so the callback can build a retry that
        // restarts path finding.
        fragment.ptrMapWidgetDataManager.calculatePathToPoi(
            poi,
            PathSessionCallback(
                fragment,
                poi,
                type,
                callback,
                site,
                pathFindingError
            )
        )
    }
}

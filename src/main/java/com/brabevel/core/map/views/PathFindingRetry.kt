/*
 * Retry action that restarts path finding from the start by calling showPathFinding with the
 * captured site, point of interest, animation type and callback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.poi.models.Poi

internal class PathFindingRetry(
    private val fragment: PTRMapWidgetFragment,
    private val site: Site,
    private val poi: Poi,
    private val type: PTRMapAnimationType,
    private val callback: ((String?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        fragment.showPathFinding(site, poi, type, callback)
    }
}

/*
 * Adapts a session-and-error callback into the wider four-argument callback by adding the poi and
 * site it was built with; no values are checked or changed.
 */
package com.brabevel

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi

internal class PoiRouteCallback(
    private val callback: (PathSession?, Poi, Site?, PTRBaseError?) -> Unit,
    private val poi: Poi,
    private val site: Site?,
) : (PathSession?, PTRBaseError?) -> Unit {
    override fun invoke(
        session: PathSession?,
        error: PTRBaseError?,
    ) {
        callback(session, poi, site, error)
    }
}

/*
 * Takes a site-and-poi result and, without an error, starts a session for the poi through the site
 * loader. The result arrives through PoiRouteCallback.
 */
package com.brabevel

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi

internal class PoiSessionStarter(
    private val sessionProvider: PointrSiteLoader,
    private val callback: (PathSession?, Poi?, Site?, PTRBaseError?) -> Unit,
) : (Site?, Poi?, PTRBaseError?) -> Unit {
    override fun invoke(
        site: Site?,
        poi: Poi?,
        error: PTRBaseError?,
    ) {
        // Unlike PoiRouteStarter, an error here reports a null poi even if one was given.
        if (error != null) {
            callback(null, null, site, error)
            return
        }

        // When there is no error, the poi must be non-null or this throws.
        val targetPoi = poi!!
        sessionProvider.startPoiSession(
            targetPoi,
            PoiRouteCallback(callback, targetPoi, site),
        )
    }
}

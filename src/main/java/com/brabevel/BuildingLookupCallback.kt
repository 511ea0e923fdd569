/*
 * Turns a site lookup result into a building lookup result. An incoming error is passed on
 * unchanged; otherwise the site's buildings are searched for the stored identifier and the match
 * is reported, or a CouldntFetchBuilding error is logged and reported alongside the site.
 */
package com.brabevel

import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

/**
 * Looks up a building by internal identifier inside the provided site and reports the merged result.
 */
internal class BuildingLookupCallback(
    private val buildingIdentifier: Int,
    private val callback: (Building?, Site?, PTRBaseError?) -> Unit,
) : (Site?, PTRBaseError?) -> Unit {

    override fun invoke(site: Site?, error: PTRBaseError?) {
        if (error != null) {
            callback(null, site, error)
            return
        }

        // A null site or a null building list also yields null here, so both end in the not-found
        // error below.
        val building = site?.buildings?.firstOrNull { it.internalIdentifier == buildingIdentifier }
        if (building != null) {
            callback(building, site, null)
            return
        }

        Plog.e(
            ErrorCategory.DataLoadingErrors,
            ErrorCause.CouldntFetchBuilding,
            args = *arrayOf(buildingIdentifier),
        )
        callback(null, site, PTRBaseError(ErrorCause.CouldntFetchBuilding))
    }
}

/*
 * Turns a site-loading result into a building result. Given a site or an error, it looks for the
 * building whose external identifier matches the stored id and passes building, site and error on
 * to the wrapped callback.
 */
package com.brabevel

import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

internal class BuildingLookup(
    private val buildingId: String?,
    private val callback: (Building?, Site?, PTRBaseError?) -> Unit
) : Function2<Site?, PTRBaseError?, Unit> {
    override fun invoke(site: Site?, error: PTRBaseError?) {
        if (error != null) {
            this.callback(null, site, error)
        } else {
            // If the site is null or no building matches, control goes to the failure branch. That
            // branch logs and reports CouldntFetchBuilding, and still passes the site along.
            val building = site?.buildings?.find { it.externalIdentifier == buildingId }
            if (building != null) {
                this.callback(building, site, null)
            } else {
                Plog.e(ErrorCategory.DataLoadingErrors, ErrorCause.CouldntFetchBuilding, null, this.buildingId)
                this.callback(null, site, PTRBaseError(ErrorCause.CouldntFetchBuilding))
            }
        }
    }
}

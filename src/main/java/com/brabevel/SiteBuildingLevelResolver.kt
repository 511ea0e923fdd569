/*
 * Resolves a site result down to one level. It finds the building whose internal identifier
 * matches, then that building's level with the stored index. It reports level, building and site,
 * or an error together with whatever it had found so far.
 */
package com.brabevel

import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

internal class SiteBuildingLevelResolver(
    private val buildingId: Int,
    private val callback: (Level?, Building?, Site?, PTRBaseError?) -> Unit,
    private val levelIndex: Int,
) : (Site?, PTRBaseError?) -> Unit {
    override fun invoke(site: Site?, error: PTRBaseError?) {
        // An upstream error is forwarded with no site, building or level.
        if (error != null) {
            callback(null, null, null, error)
            return
        }

        // When there is no error, the site must be non-null or this throws.
        val targetSite = site!!
        // The first building with a matching internal identifier wins.
        val building = targetSite.buildings.firstOrNull { it.internalIdentifier == buildingId }
        if (building == null) {
            val cause = ErrorCause.CouldntFetchBuilding
            Plog.e(
                errorCategory = ErrorCategory.DataLoadingErrors,
                errorCause = cause,
                args = *arrayOf(buildingId),
            )
            // The site is still passed along with the CouldntFetchBuilding error.
            callback(null, null, targetSite, PTRBaseError(cause))
            return
        }

        // The first level with a matching index wins. When none matches, the building and site are
        // still passed along with CouldntFetchLevel.
        val level = building.levels.firstOrNull { it.index == levelIndex }
        if (level != null) {
            callback(level, building, targetSite, null)
        } else {
            val cause = ErrorCause.CouldntFetchLevel
            Plog.e(
                errorCategory = ErrorCategory.ConfigurationErrors,
                errorCause = cause,
                args = *arrayOf(levelIndex),
            )
            callback(null, building, targetSite, PTRBaseError(cause))
        }
    }
}

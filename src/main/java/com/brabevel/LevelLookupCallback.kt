/*
 * Turns a building-and-site result into a level result. It picks the building's level whose index
 * matches the stored one and passes it on with the building and site, or passes on an error.
 */
package com.brabevel

import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

internal class LevelLookupCallback(
    private val levelIndex: Int,
    private val callback: (Level?, Building?, Site?, PTRBaseError?) -> Unit,
) : (Building?, Site?, PTRBaseError?) -> Unit {
    override fun invoke(
        building: Building?,
        site: Site?,
        error: PTRBaseError?,
    ) {
        // An upstream error is forwarded unchanged, with no level and without searching the
        // building.
        if (error != null) {
            callback(null, building, site, error)
            return
        }

        // A null building or levels list also gives a null level, which ends in the
        // NoLevelForBuilding error. If several levels share an index, the first one wins.
        val level = building?.levels?.firstOrNull { it.index == levelIndex }
        if (level != null) {
            callback(level, building, site, null)
        } else {
            val cause = ErrorCause.NoLevelForBuilding
            Plog.e(
                errorCategory = ErrorCategory.ConfigurationErrors,
                errorCause = cause,
                args = *arrayOf(levelIndex),
            )
            callback(null, building, site, PTRBaseError(cause))
        }
    }
}

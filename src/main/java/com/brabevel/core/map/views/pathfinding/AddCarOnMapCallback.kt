/*
 * A level, building, site and error callback that only stores the received level, even when it is
 * null, in the sheet's currentLevel and ignores the other three arguments.
 */
package com.brabevel.core.map.views.pathfinding

import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError

internal class AddCarOnMapCallback(
    val sheet: MarkMyCarBottomSheet
): (Level?, Building?, Site?, PTRBaseError?) -> Unit by { level, _, _, _ ->
    sheet.currentLevel = level
}

/*
 * Logs the error only when it is non-null, and in every case clears the sheet's
 * isPathDistanceUpdating flag.
 */
package com.brabevel.core.map.views.pathfinding

import com.brabevel.core.nativecore.wrappers.Plog

internal class ChangeAccessibilityErrorCallback(
    private val sheet: MarkMyCarBottomSheet
) : (String?) -> Unit by { error ->
    error?.let { Plog.e("Error while updating path distance: $it") }
    sheet.isPathDistanceUpdating = false
}

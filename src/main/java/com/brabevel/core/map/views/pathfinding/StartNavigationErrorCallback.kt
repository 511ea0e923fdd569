/*
 * Ignores the error string and, through the sheet's executor, clears the sheet's loading state on
 * the UI thread.
 */
package com.brabevel.core.map.views.pathfinding

internal class StartNavigationErrorCallback(
    private val sheet: MarkMyCarBottomSheet
) : (String?) -> Unit by { sheet.executor.runOnUiThread {
    sheet.setLoading(false)
} }

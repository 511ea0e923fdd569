/*
 * Defers an external-id path-finding request. When run, it gives a PathFindingLoadExternalIdTask
 * to the fragment's pendingTasks, and pendingTasks.handle decides when the lookup actually
 * happens.
 */
package com.brabevel.core.map.views

internal class PathFindingPendingTask(private val animationType: PTRMapAnimationType,
                                      private val fragment: PTRMapWidgetFragment,
                                      private val siteExternalId: String,
                                      private val poiExternalId: String,
                                      private val retryAction: () -> Unit,
                                      private val callback: ((String?) -> Unit)?):
    () -> Unit {
    override operator fun invoke() {
        fragment.pendingTasks.handle(
            PathFindingLoadExternalIdTask(animationType, fragment, siteExternalId, poiExternalId, retryAction, callback))
    }
}

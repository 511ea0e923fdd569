/*
 * Wraps a by-id path-finding request. When run, it gives a PathFindingByIdLoadTask to the
 * fragment's pendingTasks instead of loading itself, so pendingTasks.handle decides when the
 * lookup runs.
 */
package com.brabevel.core.map.views

internal class PathFindingByIdPendingTask(private val siteId: Int,
                                          private val animationType: PTRMapAnimationType,
                                          private val fragment: PTRMapWidgetFragment,
                                          private val externalId: String,
                                          private val retryAction: () -> Unit,
                                          private val callback: ((String?) -> Unit)?):
        () -> Unit {

    override operator fun invoke() {
        fragment.pendingTasks.handle(PathFindingByIdLoadTask(siteId, animationType, fragment, externalId, retryAction, callback))
    }
}

/*
 * Retry action that reruns by-id path finding through showPathFinding with the stored siteId,
 * externalId, animation type and callback, in that argument order.
 */
package com.brabevel.core.map.views

internal class RetryPathFindingById(private val siteId: Int,
                                    private val animationType: PTRMapAnimationType,
                                    private val fragment: PTRMapWidgetFragment,
                                    private val externalId: String,
                                    private val callback: ((String?) -> Unit)?):
    () -> Unit {
    override operator fun invoke() {
        fragment.showPathFinding(siteId, externalId, animationType, callback)
    }
}

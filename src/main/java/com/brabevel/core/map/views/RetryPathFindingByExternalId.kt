/*
 * Retry action that restarts path finding by calling showPathFinding again with the stored site
 * and POI external ids, animation type and callback.
 */
package com.brabevel.core.map.views

internal class RetryPathFindingByExternalId(
    private val fragment: PTRMapWidgetFragment,
    private val siteExternalId: String,
    private val poiExternalId: String,
    private val animationType: PTRMapAnimationType,
    private val callback: ((String?) -> Unit)?
): () -> Unit {
    override operator fun invoke() {
        fragment.showPathFinding(siteExternalId, poiExternalId, animationType, callback)
    }
}

/*
 * Task that resolves a POI from a site external id and a POI external id through the fragment's
 * data manager. It routes the result into a PathFindingResultHandler that carries the same ids,
 * retry action and callback.
 */
package com.brabevel.core.map.views

internal class PathFindingLoadExternalIdTask(private val animationType: PTRMapAnimationType,
                                             private val fragment: PTRMapWidgetFragment,
                                             private val siteExternalId: String,
                                             private val poiExternalId: String,
                                             private val retryAction: () -> Unit,
                                             private val callback: ((String?) -> Unit)?): () -> Unit {

    override operator fun invoke() {
        fragment.ptrMapWidgetDataManager.getPoiByExternalIds(siteExternalId, poiExternalId, PathFindingResultHandler(animationType, fragment, siteExternalId, poiExternalId, retryAction, callback))
    }
}

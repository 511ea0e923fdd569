/*
 * Task that asks the fragment's data manager for a POI by site id and external id. It sends the
 * result to a PathFindingByIdResultHandler built from the same arguments, so the retry action and
 * callback are carried into result handling.
 */
package com.brabevel.core.map.views

internal class PathFindingByIdLoadTask(private val siteId: Int,
                                       private val animationType: PTRMapAnimationType,
                                       private val fragment: PTRMapWidgetFragment,
                                       private val externalId: String,
                                       private val retryAction: () -> Unit,
                                       private val callback: ((String?) -> Unit)?): () -> Unit {

    override operator fun invoke() {
        fragment.ptrMapWidgetDataManager.getPoiByIdForSite(siteId, externalId, PathFindingByIdResultHandler(siteId, animationType, fragment, externalId, retryAction, callback))
    }
}

/*
 * If the map widget is still present, its loading-task handler runs pending operations with a
 * MapViewReadyAction. Otherwise nothing happens.
 */
package com.brabevel.core.map.views

internal class StartFragmentReadyAction(private val mapFragment: PTRMapFragment): () -> Unit {
    override fun invoke() {
        val mapWidget = mapFragment.mapWidget?.get() ?: return
        mapWidget.mapDidEndLoadingTaskHandler.runPendingOperations(MapViewReadyAction(mapFragment, mapWidget))
    }
}

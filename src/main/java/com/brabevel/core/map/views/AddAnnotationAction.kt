/*
 * Deferred action that asks the fragment's annotation manager to add one marker on the given layer
 * at the fragment's current level, with the outcome sent to AddAnnotationResultCallback.
 */
package com.brabevel.core.map.views

import com.mapbox.mapboxsdk.maps.MapView
import com.brabevel.core.map.models.PTRMapViewAnnotationLayer
import com.brabevel.core.map.models.PTRMapViewMarker

class AddAnnotationAction(
    private val fragment: PTRMapFragment,
    private val mapView: MapView,
    private val marker: PTRMapViewMarker,
    private val layer: PTRMapViewAnnotationLayer
) : () -> Unit {

    override fun invoke() {
        // When annotationManager is null, nothing is added and the result callback never runs.
        fragment.annotationManager?.addAnnotations(
            mapView,
            listOf(marker),
            layer,
            fragment.level,
            AddAnnotationResultCallback(fragment, marker)
        )
    }
}

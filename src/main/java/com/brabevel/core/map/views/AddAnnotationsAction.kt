/*
 * Deferred action that adds a batch of markers to one layer at the fragment's current level
 * through the annotation manager, with the outcome sent to AddAnnotationsResultCallback.
 */
package com.brabevel.core.map.views

import com.mapbox.mapboxsdk.maps.MapView
import com.brabevel.core.map.models.PTRMapViewAnnotationLayer
import com.brabevel.core.map.models.PTRMapViewMarker

class AddAnnotationsAction(
    private val fragment: PTRMapFragment,
    private val mapView: MapView,
    private val list: ArrayList<PTRMapViewMarker>,
    private val layer: PTRMapViewAnnotationLayer
) : () -> Unit {

    override fun invoke() {
        // The same list instance goes to the manager and to the callback, so any change to it
        // before the callback runs changes what is recorded.
        fragment.annotationManager?.addAnnotations(
            mapView,
            list,
            layer,
            fragment.level,
            AddAnnotationsResultCallback(list, fragment)
        )
    }
}

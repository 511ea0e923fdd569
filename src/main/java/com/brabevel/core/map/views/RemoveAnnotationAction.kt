/*
 * Re-adds a marker on a layer: the text is checked first, then the fragment's removeAnnotation
 * gets an AddAnnotationAction built for the same marker, map view and layer.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRMapViewAnnotationLayer
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.nativecore.wrappers.Plog

class RemoveAnnotationAction(
    private val marker: PTRMapViewMarker,
    private val fragment: PTRMapFragment,
    private val layer: PTRMapViewAnnotationLayer
) : () -> Unit {

    override fun invoke() {
        // Null or empty marker text is logged and ends the action, so nothing is removed or added.
        marker.text.let { text ->
            if (text.isNullOrEmpty()) {
                Plog.e("PTRMapViewMarker should have a text of length more than zero!")
                return
            }
        }

        // Without a map view, the action returns silently after the text check.
        val mapView = fragment.mapView ?: return
        // Any existing annotation for the marker is removed before it is added again
        fragment.removeAnnotation(marker, AddAnnotationAction(fragment, mapView, marker, layer))
    }
}

/*
 * When run, makes the fragment's map view focusable and clickable, then calls the widget's
 * advertise with a MapReadyCallback; advertise still runs if mapView is null.
 */
package com.brabevel.core.map.views

internal class MapViewReadyAction(
        private val mapFragment: PTRMapFragment,
        private val mapWidgetFragment: PTRMapWidgetFragment
): () -> Unit {
    override fun invoke() {
        mapFragment.mapView?.isFocusable = true
        mapFragment.mapView?.isClickable = true
        mapWidgetFragment.advertise(MapReadyCallback(mapFragment))
    }
}

/*
 * Empties the style's GeoJSON source with the given id by setting an empty feature collection,
 * then has the manager remove that source.
 */
package com.brabevel

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

internal class GeoJsonSourceClearer(
    private val style: Style,
    private val owner: MapAnnotationManager,
) : (String, ArrayList<Feature>) -> Unit {
    override fun invoke(sourceId: String, list: ArrayList<Feature>) {
        (this.style.getSource(sourceId) as GeoJsonSource?)?.setGeoJson(FeatureCollection.fromFeatures(ArrayList()))
        // Runs even when the style has no such source, since the step above is skipped only for a
        // missing source.
        MapAnnotationManager.removeSourceFor(this.style, this.owner, sourceId)
    }
}

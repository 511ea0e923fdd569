/*
 * Removes every feature with the given id from one source's feature list and writes the result to
 * the style's GeoJSON source. The flag set by FeatureIdMatcher decides whether anything changed.
 * Only then are the source rewritten and the manager's per-source feature map updated.
 */
package com.brabevel

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import kotlin.jvm.internal.Ref

internal class GeoJsonSourceUpdater(
    private val style: Style,
    private val owner: MapAnnotationManager,
    private val featureId: String,
) : (String, ArrayList<Feature>) -> Unit {
    override fun invoke(sourceId: String, featureList: ArrayList<Feature>) {
        val source = this.style.getSource(sourceId) as GeoJsonSource?
        if (source != null) {
            // Removes the features with the given id and records whether any was removed.
            val found: Ref.BooleanRef = Ref.BooleanRef()
            featureList.removeAll(FeatureIdMatcher(this.featureId, found))
            // With no match, the source and the map stay as they were.
            if (found.element) {
                source.setGeoJson(FeatureCollection.fromFeatures(featureList))
                // An emptied list drops both the style source and its map entry; otherwise the
                // shortened list is stored back under the same source id.
                if (featureList.isEmpty()) {
                    MapAnnotationManager.removeSourceFor(this.style, this.owner, sourceId)
                    MapAnnotationManager.getFeaturesBySource(this.owner).remove(sourceId)
                } else {
                    MapAnnotationManager.getFeaturesBySource(this.owner).put(sourceId, featureList)
                }
            }
        }
    }
}

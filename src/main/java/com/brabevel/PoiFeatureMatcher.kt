/*
 * True when a map feature's "fid" string property equals the stored Poi's id.
 */
package com.brabevel

import com.mapbox.geojson.Feature
import com.brabevel.core.poi.models.Poi

internal class PoiFeatureMatcher(private val poi: Poi) : Function1<Feature, Boolean> {
    override fun invoke(feature: Feature): Boolean {
        return feature.getStringProperty("fid") == poi.id
    }
}

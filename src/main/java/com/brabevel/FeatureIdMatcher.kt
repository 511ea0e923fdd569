/*
 * Predicate that matches features whose "fid" property equals the given id, setting the shared
 * flag to true on every match.
 */
package com.brabevel

import com.mapbox.geojson.Feature
import kotlin.jvm.internal.Ref

internal class FeatureIdMatcher(
    private val featureId: String,
    private val found: Ref.BooleanRef,
) : (Feature) -> Boolean {
    override fun invoke(feature: Feature): Boolean =
        if (feature.getProperty("fid").getAsString() == this.featureId) {
            this.found.element = true
            true
        } else {
            false
        }
}

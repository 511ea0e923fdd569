/*
 * Wraps a Mapbox HeatmapLayer whose color, intensity, opacity, radius, weight and zoom range can
 * be set before or after that layer exists. Setters keep the value in their backing field and
 * forward it to mapboxLayer only when it is non-null. getMapboxLayer builds the layer once from
 * the stored values, named by internalIdentifier and fed by the given source, then hands back that
 * same instance.
 */
package com.brabevel.core.map.models

import android.graphics.Color
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.Source
import com.brabevel.core.map.views.PTRMapFragment
import java.util.UUID

/**
 * This class represents the heatmap layer.
 */
class PTRMapHeatmapLayer @JvmOverloads constructor(
    override val identifier: String = UUID.randomUUID().toString()
): PTRMapLayer(identifier) {
    override var maxZoom: Float = PTRMapFragment.defaultMaximumZoomLevel.toFloat()
        set(value) {
            field = value
            mapboxLayer?.maxZoom = value
        }

    override var minZoom: Float = PTRMapFragment.defaultMinimumZoomLevel.toFloat()
        set(value) {
            field = value
            mapboxLayer?.minZoom = value
        }

    /** Color of the heatmap */
    var heatmapColor: Int = Color.RED
        set(value) {
            // Before getMapboxLayer runs, mapboxLayer is null, so this call is skipped and the
            // stored value is applied when the layer is built.
            mapboxLayer?.setProperties(PropertyFactory.heatmapColor(value))
            field = value
        }

    /** Intensity of the heatmap */
    var heatmapIntensity: Float = 1.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.heatmapIntensity(value))
            field = value
        }

    /** Opacity of the heatmap */
    var heatmapOpacity: Float = 1.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.heatmapOpacity(value))
            field = value
        }

    /** Radius of influence of one point */
    var heatmapRadius: Float = 2.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.heatmapRadius(value))
            field = value
        }

    /** Weight of one point */
    var heatmapWeight: Float = 1.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.heatmapWeight(value))
            field = value
        }

    override fun getMapboxLayer(source: Source): Layer {
        // Returns the built layer unchanged; the source argument only matters on the first call.
        mapboxLayer?.let { return it }

        mapboxLayer = HeatmapLayer(this.internalIdentifier, source.id)
            .withProperties(
                PropertyFactory.heatmapColor(this.heatmapColor),
                PropertyFactory.heatmapOpacity(this.heatmapOpacity),
                PropertyFactory.heatmapRadius(this.heatmapRadius),
                PropertyFactory.heatmapWeight(this.heatmapWeight),
                PropertyFactory.heatmapIntensity(this.heatmapIntensity)
            )

        // Zoom bounds are not among the withProperties values, so they are copied from the stored
        // fields here.
        mapboxLayer?.maxZoom = this.maxZoom
        mapboxLayer?.minZoom = this.minZoom

        // Non-null because it was assigned just above.
        return mapboxLayer!!
    }
}

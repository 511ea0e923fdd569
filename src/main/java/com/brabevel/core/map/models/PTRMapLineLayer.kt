/*
 * Wraps a Mapbox LineLayer so line color, offset, opacity, width and zoom range can be set before
 * or after that layer exists. Values live in backing fields; while mapboxLayer is null, setters
 * only record them, and after getMapboxLayer has built the layer each setter also updates it in
 * place. The layer is built once, bound to the source's id, and reused on every later call.
 */
package com.brabevel.core.map.models

import android.graphics.Color
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.Source
import com.brabevel.core.map.views.PTRMapFragment
import java.util.UUID

/**
 * This class represents a map line layer.
 */
class PTRMapLineLayer @JvmOverloads constructor(
    override val identifier: String = UUID.randomUUID().toString()
): PTRMapLayer(identifier) {
    /**
     * A value set before the layer exists is applied when getMapboxLayer builds it.
     */
    override var minZoom: Float = PTRMapFragment.defaultMinimumZoomLevel.toFloat()
        set(value) {
            field = value
            mapboxLayer?.minZoom = value
        }

    override var maxZoom: Float = PTRMapFragment.defaultMaximumZoomLevel.toFloat()
        set(value) {
            field = value
            mapboxLayer?.maxZoom = value
        }

    /** Color of the line */
    var lineColor: Int = Color.BLUE
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.lineColor(value))
            field = value
        }

    /** Offset of the line */
    var lineOffset: Float = 0.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.lineOffset(value))
            field = value
        }

    /** Opacity of the line */
    var lineOpacity: Float = 1.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.lineOpacity(value))
            field = value
        }

    /** Width of the line */
    var lineWidth: Float = 1.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.lineWidth(value))
            field = value
        }

    override fun getMapboxLayer(source: Source): Layer {
        // An already built layer is reused even if a different source is passed.
        mapboxLayer?.let { return it }

        mapboxLayer = LineLayer(this.internalIdentifier, source.id)
            .withProperties(
                PropertyFactory.lineColor(this.lineColor),
                PropertyFactory.lineOffset(this.lineOffset),
                PropertyFactory.lineOpacity(this.lineOpacity),
                PropertyFactory.lineWidth(this.lineWidth)
            )

        // Zoom limits are applied after withProperties from the stored fields.
        mapboxLayer?.maxZoom = this.maxZoom
        mapboxLayer?.minZoom = this.minZoom

        return mapboxLayer!!
    }
}

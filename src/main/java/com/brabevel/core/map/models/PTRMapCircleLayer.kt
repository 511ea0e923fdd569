/*
 * Wraps a Mapbox CircleLayer so its style can be configured before or after the native layer
 * exists. Each property setter pushes the value to mapboxLayer when one has been built, then
 * stores it locally. getMapboxLayer builds the layer once from those stored values and caches it.
 * Values set before the first getMapboxLayer call are applied at creation, and later ones are
 * applied to the live layer.
 */
package com.brabevel.core.map.models

import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.Source
import com.brabevel.core.map.views.PTRMapFragment
import java.util.UUID

/**
 * The default identifier is a random UUID string, so layers created without an explicit identifier
 * get distinct identifiers.
 */
class PTRMapCircleLayer @JvmOverloads constructor(override val identifier: String = UUID.randomUUID().toString()) : PTRMapLayer(identifier) {

    /**
     * The color of the circle.
     */
    var circleColor = android.graphics.Color.BLUE
        set(value) {
            // While mapboxLayer is still null this call does nothing, and the stored field is what
            // getMapboxLayer later applies.
            mapboxLayer?.setProperties(PropertyFactory.circleColor(value))
            field = value
        }
    /**
     * The opacity at which the circle will be drawn.
     */
    var circleOpacity: Float = 1.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.circleOpacity(value))
            field = value
        }
    /**
     * Circle radius.
     */
    var circleRadius: Float = 2.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.circleRadius(value))
            field = value
        }
    /**
     * The stroke color of the circle.
     */
    var circleStrokeColor: Int = android.graphics.Color.BLUE
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.circleStrokeColor(value))
            field = value
        }
    /**
     * The opacity of the circle's stroke.
     */
    var circleStrokeOpacity: Float = 1.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.circleStrokeOpacity(value))
            field = value
        }
    /**
     * The width of the circle's stroke.
     */
    var circleStrokeWidth: Float = 0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.circleStrokeWidth(value))
            field = value
        }

    /**
     * These back the overridden zoom bounds and start from PTRMapFragment's default zoom range
     * until set. They are held here because the native layer may not exist yet when a bound is
     * assigned.
     */
    private var maxZoom2 = PTRMapFragment.defaultMaximumZoomLevel.toFloat()
    private var minZoom2 = PTRMapFragment.defaultMinimumZoomLevel.toFloat()

    override var maxZoom: Float
        get() = maxZoom2
        set(value) {
            mapboxLayer?.maxZoom = value
            maxZoom2 = value
        }
    override var minZoom: Float
        get() = minZoom2
        set(value) {
            mapboxLayer?.minZoom = value
            minZoom2 = value
        }

    override fun getMapboxLayer(source: Source): Layer {
        // The source is used only on the first call; later calls return the cached layer even when
        // given a different source.
        mapboxLayer?.let {
            return it
        } ?: run {
            mapboxLayer = CircleLayer(internalIdentifier, source.id).withProperties(
                    PropertyFactory.circleColor(circleColor),
                    PropertyFactory.circleOpacity(circleOpacity),
                    PropertyFactory.circleRadius(circleRadius),
                    PropertyFactory.circleStrokeColor(circleStrokeColor),
                    PropertyFactory.circleStrokeOpacity(circleStrokeOpacity),
                    PropertyFactory.circleStrokeWidth(circleStrokeWidth)
            )

            // Zoom limits are not among the properties passed to withProperties, so they are
            // copied onto the new layer separately.
            mapboxLayer?.maxZoom = maxZoom
            mapboxLayer?.minZoom = minZoom
            // The non-null assertion holds because mapboxLayer was assigned just above.
            return mapboxLayer!!
        }
    }
}

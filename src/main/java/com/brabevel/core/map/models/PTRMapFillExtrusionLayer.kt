/*
 * Wraps a Mapbox FillExtrusionLayer, keeping base, color, height, opacity and zoom bounds in local
 * fields that are mirrored onto the native layer once it exists. getMapboxLayer creates the layer
 * on its first call from the current field values and returns the same instance afterwards.
 * Setters therefore take effect whether they run before or after creation.
 */
package com.brabevel.core.map.models

import android.graphics.Color
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.Source
import com.brabevel.core.map.views.PTRMapFragment
import java.util.UUID

class PTRMapFillExtrusionLayer @JvmOverloads constructor(override val identifier: String = UUID.randomUUID().toString()) : PTRMapLayer(identifier) {
    /**
     * The base of the fill extrusion.
     */
    var fillExtrusionBase = 0f
        set(value) {
            // Like every setter here, this updates the live layer only if it has been built;
            // otherwise the stored value is applied by getMapboxLayer.
            mapboxLayer?.setProperties(PropertyFactory.fillExtrusionBase(value))
            field = value
        }


    /**
     * The color to express the fill extrusion in.
     */
    var fillExtrusionColor = Color.BLUE
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.fillExtrusionColor(value))
            field = value
        }

    /**
     * The height to express the extrusion in.
     */
    var fillExtrusionHeight = 2.5f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.fillExtrusionHeight(value))
            field = value
        }

    /**
     * The opacity to render the fill extrusion in.
     */
    var fillExtrusionOpacity = .7f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.fillExtrusionOpacity(value))
            field = value
        }

    /**
     * Zoom bounds default to PTRMapFragment's range and are kept here because the native layer may
     * not exist when they are set.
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
        // The layer is cached on the first call, and the source argument of later calls is
        // ignored.
        mapboxLayer?.let {
            return it
        } ?: run {
            mapboxLayer = FillExtrusionLayer(internalIdentifier, source.id).withProperties(
                    PropertyFactory.fillExtrusionColor(fillExtrusionColor),
                    PropertyFactory.fillExtrusionBase(fillExtrusionBase),
                    PropertyFactory.fillExtrusionHeight(fillExtrusionHeight),
                    PropertyFactory.fillExtrusionOpacity(fillExtrusionOpacity)
            )

            // These are copied after creation because withProperties does not set zoom limits.
            mapboxLayer?.maxZoom = maxZoom
            mapboxLayer?.minZoom = minZoom
            return mapboxLayer!!
        }
    }

}

/*
 * Wraps a Mapbox FillLayer so its fill color, opacity, outline color and zoom range can be set
 * before or after that layer exists. Each setter stores the value and, once getMapboxLayer has
 * built the Mapbox layer, also pushes it onto that layer; before then only the stored value
 * changes. getMapboxLayer builds the layer once from the stored values and returns the same
 * instance afterwards.
 */
package com.brabevel.core.map.models

import android.graphics.Color
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.Source
import com.brabevel.core.map.views.PTRMapFragment
import java.util.UUID

/**
 * This class represents a map fill layer.
 */
class PTRMapFillLayer @JvmOverloads constructor(
    override val identifier: String = UUID.randomUUID().toString()
): PTRMapLayer(identifier) {
    /**
     * Stored here until the layer is built, then copied onto it in getMapboxLayer.
     */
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
    
    /** Color of the fill */
    var fillColor: Int = Color.BLUE
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.fillColor(value))
            field = value
        }

    /** The opacity of the entire fill layer */
    var opacity: Float = 1.0f
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.fillOpacity(value))
            field = value
        }

    /** Color of the fill outline */
    var fillOutlineColor: Int = Color.BLUE
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.fillOutlineColor(value))
            field = value
        }

    override fun getMapboxLayer(source: Source): Layer {
        // The cached layer wins, so a later call with another source still returns the layer tied
        // to the first source's id.
        mapboxLayer?.let { return it }

        mapboxLayer = FillLayer(this.internalIdentifier, source.id)
            .withProperties(
                PropertyFactory.fillColor(this.fillColor),
                PropertyFactory.fillOpacity(this.opacity),
                PropertyFactory.fillOutlineColor(this.fillOutlineColor)
            )

        mapboxLayer?.maxZoom = this.maxZoom
        mapboxLayer?.minZoom = this.minZoom

        return mapboxLayer!!
    }
}

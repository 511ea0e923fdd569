/*
 * Describes a Mapbox symbol layer. The icon image id, anchor, overlap flag and zoom range are held
 * in fields, and each setter also pushes the new value to the Mapbox layer once it exists.
 * getMapboxLayer builds that layer from the stored values and caches it, so changes made before
 * and after it is built both reach the map.
 */
package com.brabevel.core.map.models

import android.graphics.drawable.Drawable
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.Source
import com.brabevel.core.map.views.PTRMapFragment
import java.util.UUID

/**
 * A layer that draws one icon at each feature. Property values are kept locally and pushed to the
 * Mapbox layer once it exists.
 */
class PTRMapSymbolLayer @JvmOverloads constructor(override val identifier: String = UUID.randomUUID().toString()) : PTRMapLayer(identifier) {

    /**
     * Where the icon sits relative to the feature's coordinate.
     */
    enum class PTRMapLayerItemAnchorType {
        /**
         * Each name is passed unchanged as the Mapbox icon-anchor string through value.name, so
         * the names must stay lowercase.
         */
        center,
        left,
        right,
        top,
        bottom,
    }

    /**
     * The image drawn at each feature; the map style stores it under [iconImageIdentifier].
     */
    var iconImage: Drawable? = null

    var iconImageIdentifier: String = ""
        set(value) {
            // Before getMapboxLayer has built the layer, this is skipped and the stored id is
            // applied when the layer is built.
            mapboxLayer?.setProperties(PropertyFactory.iconImage(value))
            field = value
        }

    var iconAnchor: PTRMapLayerItemAnchorType = PTRMapLayerItemAnchorType.center
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.iconAnchor(value.name))
            field = value
        }

    var iconAllowOverlap: Boolean = false
        set(value) {
            mapboxLayer?.setProperties(PropertyFactory.iconAllowOverlap(value))
            field = value
        }

    /**
     * These back the overridden zoom properties, starting at the map fragment's defaults of 22 for
     * the maximum and 15 for the minimum.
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
        // After the first build the cached layer is returned, and the source passed to later calls
        // is ignored.
        mapboxLayer?.let {
            return it
        }
        val layer = SymbolLayer(internalIdentifier, source.id).withProperties(
            PropertyFactory.iconImage(iconImageIdentifier),
            PropertyFactory.iconAnchor(iconAnchor.name),
            PropertyFactory.iconAllowOverlap(iconAllowOverlap),
        )
        // withProperties carries only the icon properties, so the stored zoom range is set here,
        // for example 15 to 22 if it was never changed.
        layer.maxZoom = maxZoom
        layer.minZoom = minZoom
        // Caching the layer lets later setters write straight to it.
        mapboxLayer = layer
        return layer
    }
}

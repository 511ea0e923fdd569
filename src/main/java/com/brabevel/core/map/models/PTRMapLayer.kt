package com.brabevel.core.map.models

import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.Source
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.views.PTRMapFragment
import java.util.UUID

/**
 * This class acts as a base class for all map layers.
 */
abstract class PTRMapLayer @JvmOverloads constructor(
    open val identifier: String = UUID.randomUUID().toString()
) {
    /** Minimum zoom level layer is to be shown at */
    open var minZoom: Float = PTRMapFragment.defaultMinimumZoomLevel.toFloat()

    /** Maximum zoom level layer is to be shown at */
    open var maxZoom: Float = PTRMapFragment.defaultMaximumZoomLevel.toFloat()

    /** Visibility of the layer */
    var isVisible: Boolean = true

    /**
     * Computed on first access from identifier, which never changes, so the id stays stable for
     * the object's life.
     */
    val internalIdentifier by lazy { getInternalIdentifier(identifier) }

    internal var mapboxLayer: Layer? = null

    // Returns the Mapbox layer of this layer, creating it on the given source the first time
    internal abstract fun getMapboxLayer(source: Source): Layer

    /**
     * Does nothing when level is null or the Mapbox layer has not been built yet.
     */
    internal fun updateLevel(level: Level?) {
        level?.let { levelValue ->
            mapboxLayer?.let { mapboxLayerValue ->
                mapboxLayerValue.updateLevel(levelValue)
            }
        }
    }

    companion object {
        /**
         * Random once per process, so every id made in this run shares it. Ids for the same
         * identifier differ between runs, e.g. "<prefix>_route_ptr".
         */
        private val idPrefix: String = UUID.randomUUID().toString()

        fun getInternalIdentifier(identifier: String): String =
            "${idPrefix}_${identifier}_ptr"

        /**
         * Returns an empty string for layer types not listed.
         */
        internal fun getLayerSourceId(layer: Layer): String {
            return when (layer) {
                is SymbolLayer -> layer.sourceId
                is FillLayer -> layer.sourceId
                is FillExtrusionLayer -> layer.sourceId
                is CircleLayer -> layer.sourceId
                is LineLayer -> layer.sourceId
                is HeatmapLayer -> layer.sourceId
                else -> ""
            }
        }

        /**
         * Matches only layers whose id carries this process's prefix, i.e. those named through
         * getInternalIdentifier.
         */
        internal fun isCustomDrawingLayer(layer: Layer): Boolean = layer.id.startsWith(idPrefix)
    }
}

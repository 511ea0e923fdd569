/*
 * Manages layers and features that the app adds to the map style. All custom features live in one
 * GeoJSON source named "source_custom_features_ptr", and every feature change rewrites that whole
 * source from a private set through updateSourceFeatures. Each operation first checks for a style
 * and the source, and on failure reports (false, message) through its optional callback.
 * addFeatures needs a style layer already registered under the internal identifier derived from
 * the layer id.
 */
package com.brabevel

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.brabevel.core.geojson.Feature
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.PTRMapLayer
import com.brabevel.core.map.models.PTRMapSymbolLayer
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.internal.orElse
import java.util.UUID

/**
 * addLayer lives in the companion object and never touches the feature set. The other methods work
 * on this instance's set, so features must be removed through the same instance that added them.
 */
class MapLayerManager {

    companion object {
        /**
         * Checks run in order: a style exists, no layer has the same internal identifier, and the
         * source exists. The first check that fails logs, calls onLayerUpdate with false and its
         * description, and returns without changing the style.
         */
        fun addLayer(
            mapboxMap: MapboxMap,
            level: Level?,
            layer: PTRMapLayer,
            belowId: String?,
            onLayerUpdate: ((Boolean, String) -> Unit)?
        ) {
            val style = mapboxMap.style ?: run {
                val cause = ErrorCause.NoMaplibreStyle
                Plog.e(ErrorCategory.MaplibreFailure, cause)
                onLayerUpdate?.invoke(false, cause.description)
                return
            }

            if (style.getLayer(layer.internalIdentifier) != null) {
                val cause = ErrorCause.LayerAlreadyExists
                Plog.e(ErrorCategory.MaplibreFailure, cause)
                onLayerUpdate?.invoke(false, cause.description)
                return
            }

            val source = style.getSource("source_custom_features_ptr") ?: run {
                Plog.w(ErrorCategory.MaplibreFailure, ErrorCause.NoSourceCustomFeatures)
                onLayerUpdate?.invoke(false, ErrorCause.NoSourceCustomFeatures.description)
                return
            }

            // Handle symbol layer icon setup
            if (layer is PTRMapSymbolLayer) {
                // When an icon image is set, it is registered in the style under
                // iconImageIdentifier before the layer is added. When there is none,
                // SymbolLayerIconUpdater runs for the layer and the result of the elvis branch is
                // discarded.
                layer.iconImage?.let { image ->
                    //Regenerate Identifier if needed
                    if((layer.iconImageIdentifier == PTRMapFragment.getDefaultLayerForSelection()?.iconImage?.value) || layer.iconImageIdentifier.isBlank()){
                        // A blank identifier, or one equal to the default selection layer's icon
                        // image value, is replaced by a random UUID so this image does not
                        // overwrite the image stored under that name.
                        layer.iconImageIdentifier = UUID.randomUUID().toString()
                    }

                    style.addImage(layer.iconImageIdentifier, image)
                }?: SymbolLayerIconUpdater(layer).invoke().let { null }
            }

            // Get and add the Mapbox layer
            val mapboxLayer = layer.getMapboxLayer(source)

            // belowId takes priority, with "_ptr" appended; for example, "shops" places the layer
            // under "shops_ptr". Otherwise the layer goes above the default selection layer if one
            // exists, or on top of the style.
            when {
                belowId != null -> style.addLayerBelow(mapboxLayer, "${belowId}_ptr")
                PTRMapFragment.getDefaultLayerForSelection() != null ->
                    style.addLayerAbove(mapboxLayer, PTRMapFragment.getDefaultLayerForSelection()!!.id)
                else -> style.addLayer(mapboxLayer)
            }

            // Update level and notify
            layer.updateLevel(level)
            onLayerUpdate?.invoke(true, "Layer ${layer.identifier} added successfully")
        }
    }

    /**
     * First drops this instance's features tagged with the layer's internal identifier and
     * rewrites the source, then removes the style layer. Those features stay removed even if
     * removing the layer fails and false is reported.
     */
    fun removeLayer(
        mapboxMap: MapboxMap,
        layerIdentifier: String,
        onLayerUpdate: ((Boolean, String?) -> Unit)?
    ) {
        try {
            val style = mapboxMap.style ?: run {
                val cause = ErrorCause.NoMaplibreStyle
                Plog.e(ErrorCategory.MaplibreFailure, cause)
                onLayerUpdate?.invoke(false, cause.description)
                return
            }

            val internalIdentifier = PTRMapLayer.getInternalIdentifier(layerIdentifier)
            val source = style.getSource("source_custom_features_ptr")
                    as GeoJsonSource? ?: run {
                val cause = ErrorCause.NoSourceCustomFeatures
                Plog.e(ErrorCategory.MaplibreFailure, cause)
                onLayerUpdate?.invoke(false, cause.description)
                return
            }

            // Remove features associated with this layer
            features.removeAll { it.layerInternalIdentifier == internalIdentifier }

            updateSourceFeatures(source)

            // Remove the layer from style
            if (!style.removeLayer(internalIdentifier)) {
                val errorMsg = "Unable to remove layer: $layerIdentifier"
                Plog.w(errorMsg)
                onLayerUpdate?.invoke(false, errorMsg)
                return
            }
            onLayerUpdate?.invoke(true, "Layer $layerIdentifier removed successfully")
        } catch (e: Exception) {
            // An exception is only logged, and onLayerUpdate is not called for it.
            Plog.e("Error while removing layer: ${e.localizedMessage}")
        }
    }

    // Manage custom features
    private val features = mutableSetOf<Feature>()

    /**
     * A feature not yet in the set is tagged with the layer's internal identifier and added. A
     * feature already present is re-tagged if it belonged to another layer. Membership follows
     * Feature equality.
     */
    fun addFeatures(
        mapboxMap: MapboxMap,
        features: List<Feature>,
        layerIdentifier: String,
        callback: ((Boolean, String?) -> Unit)?
    ){
        val style = mapboxMap.style ?: run {
            val cause = ErrorCause.NoMaplibreStyle
            Plog.e(ErrorCategory.MaplibreFailure, cause)
            callback?.invoke(false, cause.description)
            return
        }

        val internalIdentifier = PTRMapLayer.getInternalIdentifier(layerIdentifier)
        if (style.getLayer(internalIdentifier) == null) {
            val errorMsg = "Layer with id $layerIdentifier does not exist"
            Plog.e(errorMsg)
            callback?.invoke(false, errorMsg)
            return
        }

        val source = style.getSource("source_custom_features_ptr") as GeoJsonSource? ?: run {
            val cause = ErrorCause.NoSourceCustomFeatures
            Plog.e(ErrorCategory.MaplibreFailure, cause)
            callback?.invoke(false, cause.description)
            return
        }

        var hasChanges = false
        // The parameter shadows the field, so this.features is the stored set and features is the
        // input list.
        features.forEach { feature ->
            val findFeatureIndex = this.features.indexOf(feature)
            if (findFeatureIndex < 0) {
                feature.layerInternalIdentifier = internalIdentifier
                this.features.add(feature)
                hasChanges = true
            } else {
                // elementAt walks the set to the index found by indexOf. The re-tagged object is
                // therefore the stored instance, not the one the caller passed.
                val retrievedFeature = this.features.elementAt(findFeatureIndex)
                if (retrievedFeature.layerInternalIdentifier != internalIdentifier) {
                    retrievedFeature.layerInternalIdentifier = internalIdentifier
                    hasChanges = true
                }
            }
        }

        // If every input was already stored on this layer, or the list was empty, the source is
        // not rewritten and the callback receives false.
        if (!hasChanges) {
            callback?.invoke(false, "No new features added")
            return
        }

        updateSourceFeatures(source)
        callback?.invoke(true, "Features added")
    }

    /**
     * Removes every feature this manager has added, on all layers.
     */
    fun removeAllFeatures(
        mapboxMap: MapboxMap,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        // Passes a copy of the set, so removeFeatures can remove from the set while its argument
        // stays unchanged.
        removeFeatures(mapboxMap, features.toList(), callback)
    }

    fun removeFeatures(
        mapboxMap: MapboxMap,
        features: List<Feature>,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        val style = mapboxMap.style ?: run {
            val cause = ErrorCause.NoMaplibreStyle
            Plog.e(ErrorCategory.MaplibreFailure, cause)
            callback?.invoke(false, cause.description)
            return
        }

        val source = style.getSource("source_custom_features_ptr") as GeoJsonSource? ?: run {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoSourceCustomFeatures)
            callback?.invoke(false, ErrorCause.NoSourceCustomFeatures.description)
            return
        }

        // The source is rewritten only when the set actually lost a feature. The callback still
        // reports true, including for features that were never added.
        if (this.features.removeAll(features.toSet())) {
            updateSourceFeatures(source)
        }
        callback?.invoke(true, "Features removed")
    }

    /**
     * Rewrites the source after emptying the set even when the set was already empty. In this
     * method the callback runs before the log call.
     */
    fun clearFeatures(
        mapboxMap: MapboxMap,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        val style = mapboxMap.style ?: run {
            callback?.invoke(false, ErrorCause.NoMaplibreStyle.description)
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoMaplibreStyle)
            return
        }

        val source = style.getSource("source_custom_features_ptr") as GeoJsonSource? ?: run {
            callback?.invoke(false, ErrorCause.NoSourceCustomFeatures.description)
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoSourceCustomFeatures)
            return
        }

        features.clear()
        updateSourceFeatures(source)
        callback?.invoke(true, "All features removed")
    }


    /**
     * Replaces the source's entire GeoJSON with the current set. Features whose mapboxFeature is
     * null are left out.
     */
    private fun updateSourceFeatures(source: GeoJsonSource) {
        source.setGeoJson(
            FeatureCollection.fromFeatures(
                features.mapNotNull { it.mapboxFeature }
            )
        )
    }

    /**
     * Returns the first stored feature with this id in set iteration order, or null if none
     * matches.
     */
    fun findFeatureById(id: String) : Feature?{
     return features.firstOrNull { it.id == id }
    }
}

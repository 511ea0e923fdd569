/*
 * Gathers the strings the map module shares: feature property keys, feature type codes, and the
 * ids of sources and layers.
 */
package com.brabevel.core.map.models

/**
 * The constant values for Map module
 */
internal class MapConstants {

    companion object {
        const val ANNOTATION_IMAGE_SUFFIX = "-image"

        const val MAPBOX_LOCATION_LAYER_PREFIX = "mapbox-location"
        /**
         * Built from the prefix, so it reads mapbox-location-bearing-icon;
         * Layer.isMapboxLocationLayer matches layer ids by that same prefix.
         */
        const val MAPBOX_LOCATION_BEARING_ICON_IMAGE_NAME = "$MAPBOX_LOCATION_LAYER_PREFIX-bearing-icon"

        const val BUILDING_OUTLINE = "building-outline"
        const val SITE_OUTLINE = "site-outline"
        /**
         * isQuickAccess compares a feature's typeCode property with this, and
         * LAYER_QUICK_ACCESS_PTR is built from it.
         */
        const val QUICK_ACCESS_TYPE_CODE = "quick-access"
        const val MARK_CAR_TYPE_CODE = "mark-my-car"
        const val MARK_CAR_TITLE_KEY = "mark_my_car_title"
        const val MARK_CAR_POI_KEY = "mark_my_car_poi"
        const val LEVEL_ACCESS_TYPE_PARK_PREFIX = "parking"

        /**
         * Property keys read from features; updateLevel filters on lvl and bid, and for custom
         * layers it requires customLayerId to equal the layer id.
         */
        const val typeCodeKey = "typeCode"
        const val nameKey = "name"
        const val featureEidKey = "eid"
        const val featureIdKey = "fid"
        const val levelKey = "lvl"
        const val buildingIdKey = "bid"
        const val siteIdKey = "sid"
        const val customLayerKey = "customLayerId"
        const val circleRadiusKey = "circleRadiusKey"
        const val messageKey = "message"
        const val shouldAllowOverlap = "shouldAllowOverlap"
        /**
         * Most ids below end with this, which is what Layer.isPTRLayer tests; for example
         * SOURCE_IDENTIFIER expands to source_ptr.
         */
        const val PTR_SUFFIX = "_ptr"

        // Sources
        const val SOURCE_IDENTIFIER = "source$PTR_SUFFIX"
        const val SOURCE_PATH_IDENTIFIER = "source_path$PTR_SUFFIX"
        const val SOURCE_SELECTED_IDENTIFIER = "source_selected$PTR_SUFFIX"
        const val SOURCE_CUSTOM_ANNOTATIONS_IDENTIFIER = "source_custom_annotations$PTR_SUFFIX"
        const val SYMBOL_ANNOTATIONS_PTR = "symbol_annotations$PTR_SUFFIX"
        const val SOURCE_QUICK_ACCESS_PTR = "source_quick-access$PTR_SUFFIX"
        const val SYMBOL_SELECTED_PTR = "symbol_selected$PTR_SUFFIX"
        const val SOURCE_ANNOTATIONS_PTR = "source_annotations$PTR_SUFFIX"
        const val SYMBOL_TRANSITIONS_PTR = "symbol_transitions$PTR_SUFFIX"
        const val SOURCE_TRANSITIONS_IDENTIFIER = "source_transitions$PTR_SUFFIX"
        const val SOURCE_CUSTOM_FEATURES_IDENTIFIER = "source_custom_features$PTR_SUFFIX"

        // Layers - Internal Identifiers and Identifiers
        const val LAYER_PATH_IDENTIFIER = "path_default$PTR_SUFFIX"
        /**
         * Expands to fill_building-outline_ptr.
         */
        const val LAYER_FILL_BUILDING_OUTLINE = "fill_$BUILDING_OUTLINE$PTR_SUFFIX"

        // Quick Access
        const val LAYER_QUICK_ACCESS_PTR = "symbol_$QUICK_ACCESS_TYPE_CODE$PTR_SUFFIX"
        /**
         * Expands to symbol_quick-access-selected_ptr.
         */
        const val LAYER_QUICK_ACCESS_SELECTED_PTR = "symbol_$QUICK_ACCESS_TYPE_CODE-selected$PTR_SUFFIX"

        // Mark My Car
        const val LAYER_MARK_MY_CAR = "mark_my_car"

        // Mapbox
        const val MAPBOX_LAYER_BUILDINGS = "buildings"
        /**
         * These names carry no _ptr suffix, so isPTRLayer is false for layers with these ids.
         */
        const val MAPBOX_LAYER_BUILDINGS_3D = "buildings-3D"
        const val MAPBOX_LAYER_META_BUILDINGS = "meta-buildings"
    }
}

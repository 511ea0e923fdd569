/*
 * Classifies a GeoJSON feature by comparing its typeCode string property with one fixed type code
 * per function.
 */
package com.brabevel.core.map.models

import com.mapbox.geojson.Feature
import com.brabevel.core.map.models.MapConstants.Companion.BUILDING_OUTLINE
import com.brabevel.core.map.models.MapConstants.Companion.MARK_CAR_TYPE_CODE
import com.brabevel.core.map.models.MapConstants.Companion.QUICK_ACCESS_TYPE_CODE
import com.brabevel.core.map.models.MapConstants.Companion.SITE_OUTLINE
import com.brabevel.core.map.models.MapConstants.Companion.typeCodeKey

/**
 * Mapbox Feature Extension
 */

fun Feature.isQuickAccess(): Boolean = getStringProperty(typeCodeKey) == QUICK_ACCESS_TYPE_CODE
fun Feature.isCar(): Boolean = getStringProperty(typeCodeKey) == MARK_CAR_TYPE_CODE
/**
 * Matches site-outline; the next line matches building-outline, the value
 * LAYER_FILL_BUILDING_OUTLINE is built from.
 */
fun Feature.isSiteOutline(): Boolean = getStringProperty(typeCodeKey) == SITE_OUTLINE
fun Feature.isBuildingOutline(): Boolean = getStringProperty(typeCodeKey) == BUILDING_OUTLINE

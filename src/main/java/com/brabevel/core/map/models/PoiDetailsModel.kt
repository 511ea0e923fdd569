/*
 * Pairs a POI with a mutable duration, selection flag, route-calculation flag and position; only
 * poi and routingEnabled stay fixed.
 */
package com.brabevel.core.map.models

import com.brabevel.core.poi.models.Poi

public data class PoiDetailsModel(
    val poi: Poi,
    var duration: Int,
    val routingEnabled: Boolean,
    var isSelected: Boolean = false,
    var isCalculatingRoute: Boolean = false,
    var position: Int = 0
)

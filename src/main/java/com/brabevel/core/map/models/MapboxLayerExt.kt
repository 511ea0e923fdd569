package com.brabevel.core.map.models

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.MapConstants.Companion.LAYER_MARK_MY_CAR
import com.brabevel.core.map.models.MapConstants.Companion.MAPBOX_LOCATION_LAYER_PREFIX
import com.brabevel.core.map.models.MapConstants.Companion.PTR_SUFFIX
import com.brabevel.core.map.models.MapConstants.Companion.buildingIdKey
import com.brabevel.core.map.models.MapConstants.Companion.customLayerKey
import com.brabevel.core.map.models.MapConstants.Companion.levelKey
import com.brabevel.core.positioning.model.PositioningTypes

/**
 * Mapbox Layer Extension
 */

internal fun Layer.getFilter(): Expression? {
    // Only these layer types expose a filter. Any other Layer returns null, so hasLevelFilter and
    // hasBuildingFilter are false for it.
    return when (this) {
        is LineLayer -> filter
        is HeatmapLayer -> filter
        is CircleLayer -> filter
        is SymbolLayer -> filter
        is FillLayer -> filter
        is FillExtrusionLayer -> filter
        else -> null
    }
}

internal fun Layer.setFilter(expression: Expression) {
    // Other layer types are left unchanged without any error.
    when (this) {
        is LineLayer -> setFilter(expression)
        is HeatmapLayer -> setFilter(expression)
        is CircleLayer -> setFilter(expression)
        is SymbolLayer -> setFilter(expression)
        is FillLayer -> setFilter(expression)
        is FillExtrusionLayer -> setFilter(expression)
    }
}


/**
 * Replaces the layer's filter with all() of the conditions that apply. For example, a custom layer
 * on level 2 requires lvl to be 2 or invalid, bid to be one of the site's buildings or invalid,
 * and customLayerId to equal its own id.
 */
internal fun Layer.updateLevel(level: Level) {
    val expressions = mutableListOf<Expression>()

    // The check runs against the current filter. A filter set by an earlier call contains
    // levelKey, so a later level change still updates it.
    if (hasLevelFilter || isCustomLayer || isMapboxLocationLayer) {
        // floorplans and etc will be visible when lvl is equal to the given level or this floorplan has no level
        val invalidValuePopulationExpression = Expression.eq(
            Expression.get(levelKey),
            literal(PositioningTypes.INVALID_INTEGER)
        )
        val equalOrInvalidExpression = Expression.any(
            Expression.eq(Expression.get(levelKey), literal(level.index)),
            invalidValuePopulationExpression
        )

        expressions.add(equalOrInvalidExpression)
    }

    // Building filter
    if (hasBuildingFilter || isCustomLayer || isMapboxLocationLayer) {
        // create a stop of match expression, based on supported layers of the given site
        val buildingExpressions = mutableListOf<Expression.Stop>().apply {
            // Add default stop for features with an invalid building id
            add(stop(PositioningTypes.INVALID_INTEGER, true))


            // If the level has no building or site, only features with the invalid building id
            // pass. Any id not listed falls through to the match default of false.
            level.building?.site?.buildings?.forEach {
                // create a stop statement, add the buildingID to its input and mark it as true for appearing on the map
                add(stop(it.internalIdentifier, true))
            }
        }

        // a match expression to check if the supported layers for this site includes the level's building
        // If this building id is false, that means this building doesn't have this location, hence hide it,
        // else if the site's buildings include this building id and it is hidden, then show it.
        val shouldHideExpression = Expression.match(
            Expression.get(buildingIdKey), literal(false),
            *buildingExpressions.toTypedArray()
        )

        expressions.add(shouldHideExpression)
    }

    // Filter unrelated custom layers
    if (isCustomLayer) {
        // Keeps only the features tagged with this layer's own id.
        val expression = Expression.eq(
            get(customLayerKey),
            literal(id)
        )

        expressions.add(expression)
    }

    // A layer that meets none of the conditions above keeps its existing filter.
    if (expressions.isNullOrEmpty()) return

    val filterExp = Expression.all(*expressions.toTypedArray())
    setFilter(filterExp)
}

/**
 * Matches any filter whose text contains levelKey, not only a level comparison.
 */
internal val Layer.hasLevelFilter: Boolean
    get() = this.getFilter()?.toString()?.
        contains(levelKey) ?: false

internal val Layer.hasBuildingFilter: Boolean
    get() = this.getFilter()?.toString()?.
        contains(buildingIdKey) ?: false

internal val Layer.isCustomLayer
    get() = PTRMapLayer.isCustomDrawingLayer(this)

internal val Layer.isPTRLayer
    get() = this.id.endsWith(PTR_SUFFIX)

internal val Layer.isMapboxLocationLayer: Boolean
    get() = id.startsWith(MAPBOX_LOCATION_LAYER_PREFIX)

internal val Layer.isMarkMyCarLayer: Boolean
    get() = id == PTRMapLayer.getInternalIdentifier(LAYER_MARK_MY_CAR)

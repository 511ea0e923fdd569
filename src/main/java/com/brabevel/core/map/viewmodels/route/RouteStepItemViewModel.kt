/*
 * Holds the icon resource, message and distance pair for one route step, given directly or built
 * from a PathDirection.
 */
package com.brabevel.core.map.viewmodels.route

import android.content.Context
import com.brabevel.core.pathfinding.model.GraphNodeConverter
import com.brabevel.core.pathfinding.model.PathDirection
import com.brabevel.core.util.PathDirectionViewHelper
import com.brabevel.core.util.Utils

data class RouteStepItemViewModel(val iconRes: Int,
                                  val message: String,
                                  val distancePair: Pair<String, Boolean>) {

    /**
     * The icon is picked from the direction type plus the converted node type, and the distance
     * pair is formatted by Utils using the context.
     */
    constructor(pathDirection: PathDirection, context: Context) : this(
            PathDirectionViewHelper.calculateImageResForPathDirection(pathDirection.directionType, GraphNodeConverter.convertNodeToUsableType(pathDirection.nodeTypeCode), false),
            pathDirection.message,
            Utils.convertDistanceByLocale(pathDirection, context)
    )
}

/*
 * Moves the map to a point on a target level. If the map already shows that level, it just scrolls
 * there. Otherwise it first shows the level with the standard animation and zooms once that
 * succeeds. If showing the level fails, a NoLevel error carrying a level-stage UI error goes to
 * the fragment's failure handler together with the caller's callback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

class ZoomToLocationAction(
        private val fragment: PTRMapWidgetFragment,
                private val targetLevel: Level,
                private val point: GeoPoint,
                private val zoom: Double,
                private val distances: DoubleArray,
                private val callback: ((String?) -> Unit)?) : () -> Unit? {

    override fun invoke(): Unit? {
        val level = fragment.mapFragment?.level
        return if (fragment.mapFragment != null && level != null && level == targetLevel) {
            fragment.mapFragment?.scrollToLocation(point, zoom, distances, callback)
        } else {
            fragment.mapFragment?.show(
                    targetLevel,
                    animationType = PTRMapAnimationType.standard
            ) { errorCause ->
                if (errorCause != null) {
                    val error = PTRError.NoLevel
                    error.ptrUIError = PTRUIError(ErrorCause.NoLevelForLocation).apply {
                        errorIntent = ErrorIntent.SHOW_LEVEL
                        setAsShowApiError(
                                SHOW_API_STAGES.Level,
                                { error.retryAction?.invoke() }
                        )
                    }
                    // An empty lambda is passed when the caller gave no callback, since
                    // handleFailure is given a non-null one here.
                    fragment.handleFailure(error, callback ?: { })
                } else {
                    fragment.mapFragment?.zoomToLocation(point, distances, callback)
                }
            }
        }
    }

}

/*
 * Top-level entry points that send analytics events through the current Pointr instance. Each
 * function returns silently when there is no instance or its state is not RUNNING, and otherwise
 * delegates to that instance's AnalyticsManager. The JvmName annotation fixes the class name under
 * which Java callers see these functions.
 */
@file:JvmName("AnalyticsManagerKt")

package com.brabevel.core.analytics

import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.analyticsDescription
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.positioning.model.LocationAware

internal fun addMapInteractionEvent(
    siteInternalIdentifier: Int? = null,
    buildingInternalIdentifier: Int? = null,
    levelIndex: Int? = null,
) {
    val pointr = Pointr.getPointr() ?: return

    if (pointr.getState() != Pointr.State.RUNNING) {
        return
    }

    pointr.getAnalyticsManager().addMapInteractionEvent(
        siteInternalIdentifier,
        buildingInternalIdentifier,
        levelIndex,
    )
}

fun notifyGetDirectionsEvent(from: LocationAware?, destination: LocationAware?, path: Path?) {
    val pointr = Pointr.getPointr() ?: return

    if (pointr.getState() != Pointr.State.RUNNING) {
        return
    }

    // A missing path means directions failed, so the event carries the path failure reason's
    // analyticsDescription and a null path; a found path is reported with no description.
    if (path != null) {
        pointr.getAnalyticsManager().addGetDirectionsEvent(
            null,
            from,
            destination,
            path,
        )
    } else {
        pointr.getAnalyticsManager().addGetDirectionsEvent(
            PTRError.getPathFailureReason().analyticsDescription,
            from,
            destination,
            null,
        )
    }
}

internal fun notifyPathSessionFailedToInitialise(
    analyticsDescription: String?,
    from: LocationAware?,
    destination: LocationAware?,
) {
    val pointr = Pointr.getPointr() ?: return

    if (pointr.getState() != Pointr.State.RUNNING) {
        return
    }

    // When no origin is given, the position manager's current calculated location is used instead,
    // and that may itself be null.
    pointr.getAnalyticsManager().addPathSessionFailedToInitialise(
        analyticsDescription,
        from ?: pointr.getPositionManager()?.currentCalculatedLocation,
        destination,
    )
}

fun notifySDKUse() {
    val pointr = Pointr.getPointr() ?: return

    if (pointr.getState() != Pointr.State.RUNNING) {
        return
    }

    pointr.getAnalyticsManager().addSDKUseEvent()
}

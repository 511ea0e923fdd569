/*
 * Defines the analytics contract: one method per kind of recorded event, plus a query for the
 * session count. Display-map events are overloaded by what is shown, from a whole site down to a
 * single POI. Identifiers, locations and paths for map-interaction, directions and path-session
 * events are nullable, so callers can report partial context.
 */
package com.brabevel.core.analytics

import com.brabevel.RetrievalState
import com.brabevel.ExpansionState
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.analytics.model.PTRPoiInteractionEventAction
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.LocationAware

interface AnalyticsManager {
    fun addSDKUseEvent()

    fun addMarkMyCarEvent(actionStatus: RetrievalState)

    fun addBannerDismissedEvent(appName: String)

    fun addBannerTappedEvent(appName: String)

    fun addRateExperienceEvent(rating: Int, feedback: String)

    fun addQuickAccessEvent(actionStatus: ExpansionState, category: String, categoryType: Int)

    fun addPoiInteractionEvent(poi: Poi, action: PTRPoiInteractionEventAction, origin: PTRPoiEventOrigin)

    fun addDisplayMapEvent(site: Site)

    fun addDisplayMapEvent(building: Building)

    fun addDisplayMapEvent(level: Level)

    fun addDisplayMapEvent(poi: Poi)

    fun addMapInteractionEvent(
        sid: Int?,
        bid: Int?,
        level: Int?,
    )

    /**
     * In the shown callers, a non-null analyticsDescription is paired with a null path to record
     * failed directions, and a found path is sent with a null description.
     */
    fun addGetDirectionsEvent(
        analyticsDescription: String?,
        from: LocationAware?,
        destination: LocationAware?,
        path: Path?,
    )

    fun addPathSessionFailedToInitialise(
        analyticsDescription: String?,
        from: LocationAware?,
        destination: LocationAware?,
    )

    fun getSessionCount(): Int
}

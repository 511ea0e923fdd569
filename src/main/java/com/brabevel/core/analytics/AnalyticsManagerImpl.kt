/*
 * Forwards analytics events to native code through a shared pointer to the native manager. Each
 * add method runs its native call on a background executor, so the caller returns before the event
 * is recorded; getSessionCount instead calls native code on the caller's thread. Nullable
 * identifiers are sent as PositioningTypes.INVALID_INTEGER, and model objects are sent as their
 * own shared pointers. As a search listener, it turns a shown POI detail into a Selected
 * interaction event.
 */
package com.brabevel.core.analytics

import com.brabevel.RetrievalState
import com.brabevel.ExpansionState
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.analytics.model.PTRPoiInteractionEventAction
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRSearchAction
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.PointrExecutor

/**
 * cppPointer is the native handle passed as the first argument of every native call for this
 * object's lifetime.
 */
class AnalyticsManagerImpl(private val cppPointer: CppSharedPtr) : AnalyticsManager, SearchEventsListener {

    /**
     * This one executor, labelled with the class name, runs every add method's native call off the
     * caller's thread.
     */
    private val executor = PointrExecutor("AnalyticsManagerImpl")

    override fun addSDKUseEvent() {
        executor.runOnBackground {
            addSDKUseEvent0(cppPointer)
        }
    }

    override fun addMarkMyCarEvent(actionStatus: RetrievalState) {
        executor.runOnBackground {
            addMarkMyCarEvent0(cppPointer, actionStatus.value)
        }
    }

    override fun addBannerDismissedEvent(appName: String) {
        executor.runOnBackground {
            addBannerDismissedEvent0(cppPointer, appName)
        }
    }

    override fun addBannerTappedEvent(appName: String) {
        executor.runOnBackground {
            addBannerTappedEvent0(cppPointer, appName)
        }
    }

    override fun addRateExperienceEvent(rating: Int, feedback: String) {
        executor.runOnBackground {
            addRateExperienceEvent0(cppPointer, rating, feedback)
        }
    }

    override fun addPoiInteractionEvent(poi: Poi, action: PTRPoiInteractionEventAction, origin: PTRPoiEventOrigin) {
        executor.runOnBackground {
            // The POI is sent as its native shared pointer, and action and origin as their Int
            // type codes.
            addPoiInteractionEvent0(cppPointer, poi.cppSharedPtr, action.type, origin.type)
        }
    }

    override fun addMapInteractionEvent(
        siteInternalIdentifier: Int?,
        buildingInternalIdentifier: Int?,
        levelIndex: Int?,
    ) {
        executor.runOnBackground {
            // Each null argument becomes INVALID_INTEGER because the native signature takes plain
            // Ints; for example, site 7 with a null building and level sends 7, INVALID_INTEGER,
            // INVALID_INTEGER.
            addMapInteractionEvent0(
                cppPointer,
                siteInternalIdentifier ?: PositioningTypes.INVALID_INTEGER,
                buildingInternalIdentifier ?: PositioningTypes.INVALID_INTEGER,
                levelIndex ?: PositioningTypes.INVALID_INTEGER,
            )
        }
    }

    override fun addGetDirectionsEvent(
        analyticsDescription: String?,
        from: LocationAware?,
        destination: LocationAware?,
        path: Path?,
    ) {
        executor.runOnBackground {
            // Each model is reduced to its shared pointer with a safe call, so a missing from,
            // destination or path arrives at native code as null.
            addGetDirectionsEvent0(
                cppPointer,
                analyticsDescription,
                from?.cppSharedPtr,
                destination?.cppSharedPtr,
                path?.cppSharedPtr,
            )
        }
    }

    override fun addPathSessionFailedToInitialise(
        analyticsDescription: String?,
        from: LocationAware?,
        destination: LocationAware?,
    ) {
        executor.runOnBackground {
            addPathSessionFailedToInitialise0(
                cppPointer,
                analyticsDescription,
                from?.cppSharedPtr,
                destination?.cppSharedPtr,
            )
        }
    }

    override fun addDisplayMapEvent(site: Site) {
        executor.runOnBackground {
            // Site scope: building and level are sent as INVALID_INTEGER, and no POI pointer is
            // sent.
            addDisplayMapEvent0(
                cppPointer,
                site.internalIdentifier,
                PositioningTypes.INVALID_INTEGER,
                PositioningTypes.INVALID_INTEGER,
                null,
            )
        }
    }

    override fun addDisplayMapEvent(building: Building) {
        executor.runOnBackground {
            // Requires the building to have a site; the !! runs inside the background task, so a
            // null site throws there rather than at the call site.
            addDisplayMapEvent0(
                cppPointer,
                building.site!!.internalIdentifier,
                building.internalIdentifier,
                PositioningTypes.INVALID_INTEGER,
                null,
            )
        }
    }

    override fun addDisplayMapEvent(level: Level) {
        executor.runOnBackground {
            // Requires the level to have a building, and that building a site; the level's index
            // is sent as the level value.
            addDisplayMapEvent0(
                cppPointer,
                level.building!!.site!!.internalIdentifier,
                level.building!!.internalIdentifier,
                level.index,
                null,
            )
        }
    }

    override fun addDisplayMapEvent(poi: Poi) {
        executor.runOnBackground {
            // The POI's location must name a site, building and level; unlike the other overloads,
            // this one also passes the POI pointer.
            addDisplayMapEvent0(
                cppPointer,
                poi.location.site!!.internalIdentifier,
                poi.location.building!!.internalIdentifier,
                poi.location.level!!.index,
                poi.cppSharedPtr,
            )
        }
    }

    override fun addQuickAccessEvent(actionStatus: ExpansionState, category: String, categoryType: Int) {
        executor.runOnBackground {
            // The expansion state is sent as its Int value, together with the category name and
            // type code.
            addQuickAccessEvent0(cppPointer, actionStatus.value, category, categoryType)
        }
    }

    /**
     * Runs synchronously on the calling thread, since it must return a value, unlike the add
     * methods.
     */
    override fun getSessionCount(): Int = getSessionCount0(cppPointer)

    override fun onSearchEventForPoiWithOrigin(
        action: PTRSearchAction,
        poiDetailsModel: PoiDetailsModel,
        origin: PTRPoiEventOrigin,
    ) {
        executor.runOnBackground {
            // Only ShowPoiDetail is recorded; other search actions are ignored. The nested
            // addPoiInteractionEvent call schedules a second background task rather than calling
            // native code directly.
            if (action == PTRSearchAction.ShowPoiDetail) {
                addPoiInteractionEvent(poiDetailsModel.poi, PTRPoiInteractionEventAction.Selected, origin)
            }
        }
    }

    /**
     * The external functions below are JNI entry points resolved from the loaded native library;
     * each takes the manager pointer first.
     */
    private external fun addSDKUseEvent0(cppPointer: CppSharedPtr)

    private external fun addMarkMyCarEvent0(cppPointer: CppSharedPtr, actionStatus: Int)

    private external fun addBannerDismissedEvent0(cppPointer: CppSharedPtr, analyticsDescription: String?)

    private external fun addBannerTappedEvent0(cppPointer: CppSharedPtr, analyticsDescription: String?)

    private external fun addRateExperienceEvent0(cppPointer: CppSharedPtr, rating: Int, feedback: String?)

    private external fun addQuickAccessEvent0(
        cppPointer: CppSharedPtr,
        actionStatus: Int,
        analyticsDescription: String?,
        categoryType: Int,
    )

    private external fun getSessionCount0(cppSharedPtr: CppSharedPtr?): Int

    private external fun addPoiInteractionEvent0(
        cppPointer: CppSharedPtr,
        poi: CppSharedPtr?,
        action: Int,
        origin: Int,
    )

    private external fun addMapInteractionEvent0(
        cppPointer: CppSharedPtr,
        siteInternalIdentifier: Int,
        buildingInternalIdentifier: Int,
        levelIndex: Int,
    )

    private external fun addGetDirectionsEvent0(
        cppPointer: CppSharedPtr,
        analyticsDescription: String?,
        from: CppSharedPtr?,
        destination: CppSharedPtr?,
        path: CppSharedPtr?,
    )

    private external fun addPathSessionFailedToInitialise0(
        cppPointer: CppSharedPtr,
        analyticsDescription: String?,
        from: CppSharedPtr?,
        destination: CppSharedPtr?,
    )

    private external fun addDisplayMapEvent0(
        cppPointer: CppSharedPtr,
        siteInternalIdentifier: Int,
        buildingInternalIdentifier: Int,
        levelIndex: Int,
        poi: CppSharedPtr?,
    )

    companion object {
        // Loads the multiplatform native library when the class is first initialised, so the
        // external functions can be linked before any call.
        init {
            System.loadLibrary("multiplatform")
        }
    }
}

/*
 * Turns a parsed deep-link action into calls on the map widget fragment. invoke switches on the
 * action's type, casts the action to the matching model class, and asks the fragment to show a
 * site, building, level, POI, category, coordinate, route or parked car with the given animation
 * type. Most branches pass copletion to the fragment, so the caller gets a nullable string when
 * the map step ends. The car-marking branches also read and reset static flags on
 * PTRMapWidgetFragment, so their result depends on earlier runs in the same process.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.geojson.Feature
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.PTRDeepLinkActionType
import com.brabevel.core.management.models.PTRDeepLinkLocationType
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.PTRDeepLinkCoordinateLocation
import com.brabevel.core.map.models.PTRDeepLinkCoordinateAction
import com.brabevel.core.map.models.PTRDeepLinkBuildingAction
import com.brabevel.core.map.models.PTRDeepLinkCategoryAction
import com.brabevel.core.map.models.PTRDeepLinkLevelAction
import com.brabevel.core.map.models.PTRDeepLinkMarkCarAction
import com.brabevel.core.map.models.PTRDeepLinkNavigateCarAction
import com.brabevel.core.map.models.PTRDeepLinkPathfindingAction
import com.brabevel.core.map.models.PTRDeepLinkPoiAction
import com.brabevel.core.map.models.PTRDeepLinkPoiLocation
import com.brabevel.core.map.models.PTRDeepLinkSiteAction
import com.brabevel.core.map.models.PTRDeepLinkStaticPathAction
import com.brabevel.core.nativecore.wrappers.Plog

/**
 * Used as a plain function value: it is built with the action and fragment and run by calling it.
 * In the coordinate branch a null passed to copletion means the focus succeeded.
 */
internal class PerformDeepLinkAction(
    private val action: PTRDeepLinkAction,
    private val widgetFragment: PTRMapWidgetFragment,
    private val animationType: PTRMapAnimationType,
    private val copletion: (String?) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        // Each branch casts action to the class that matches its type, so a type paired with a
        // different model class throws ClassCastException. Types not listed reach the empty else
        // and do nothing.
        when (action.type) {
            PTRDeepLinkActionType.site -> {
                val siteAction = action as PTRDeepLinkSiteAction
                widgetFragment.showSite(
                    siteAction.site.siteInternalIdentifier,
                    animationType,
                    copletion
                )
            }
            PTRDeepLinkActionType.building -> {
                val buildingAction = action as PTRDeepLinkBuildingAction
                widgetFragment.showBuilding(
                    buildingAction.building.siteInternalIdentifier,
                    buildingAction.building.buildingInternalIdentifier,
                    animationType,
                    copletion
                )
            }
            PTRDeepLinkActionType.level -> {
                val levelAction = action as PTRDeepLinkLevelAction

                widgetFragment.showLevel(
                    levelAction.level.siteInternalIdentifier,
                    levelAction.level.buildingInternalIdentifier,
                    levelAction.level.levelIndex,
                    animationType
                ) { copletion(it) }
            }
            PTRDeepLinkActionType.poi -> {
                val poiAction = action as PTRDeepLinkPoiAction

                widgetFragment.showPoiDetails(
                    poiAction.poi.siteInternalIdentifier,
                    poiAction.poi.poiInternalIdentifier,
                    animationType,
                    copletion,
                    PTRPoiEventOrigin.Integration
                )
            }
            PTRDeepLinkActionType.coordinate -> {
                val coordinateAction = action as PTRDeepLinkCoordinateAction

                // focusOnCoordinate reports a Boolean that is mapped to copletion's string form:
                // true becomes null, and false becomes the NoValidLocationToFocus description.
                widgetFragment.focusOnCoordinate(
                    coordinateAction.coordinate.siteInternalIdentifier,
                    coordinateAction.coordinate.buildingInternalIdentifier,
                    coordinateAction.coordinate.levelIndex,
                    coordinateAction.coordinate.latitude,
                    coordinateAction.coordinate.longitude,
                    animationType
                ) { focused -> copletion(if (focused) null else ErrorCause.NoValidLocationToFocus.description) }
            }
            PTRDeepLinkActionType.category -> {
                val categoryAction = action as PTRDeepLinkCategoryAction

                widgetFragment.showPoiCategory(
                    categoryAction.site.siteInternalIdentifier,
                    animationType,
                    categoryAction.categoryName,
                    copletion
                )
            }
            PTRDeepLinkActionType.pathfinding -> {
                val pathfindingAction = action as PTRDeepLinkPathfindingAction

                val destinationLocation = pathfindingAction.destinationLocation

                // Only a POI destination gets a route. Any other location type is cast to a
                // coordinate location, and another class would throw here.
                if (destinationLocation.type == PTRDeepLinkLocationType.poi) {
                    val poiAction = destinationLocation as PTRDeepLinkPoiLocation

                    widgetFragment.showPathFinding(
                        poiAction.siteInternalIdentifier,
                        poiAction.poiInternalIdentifier,
                        animationType,
                        copletion
                    )
                } else {
                    // For a coordinate destination no route is drawn, and the map only shows the
                    // destination's site.
                    Plog.w("Pathfinding to coordinates are not supported in this version.")

                    val coorAction = destinationLocation as PTRDeepLinkCoordinateLocation
                    widgetFragment.showSite(coorAction.siteInternalIdentifier)
                }
            }
            PTRDeepLinkActionType.staticPath -> {
                // No path is drawn for this type. The branch only works out the source's site id
                // and shows that site.
                Plog.w("Static pathfinding is not supported in this version.")

                val staticPathAction = action as PTRDeepLinkStaticPathAction

                val sourceSiteId: Int
                val sourceLocation = staticPathAction.sourceLocation

                // The source is either a POI or a coordinate location, and both carry a site id,
                // so sourceSiteId is always assigned before use.
                if (sourceLocation.type == PTRDeepLinkLocationType.poi) {
                    val poiAaction = sourceLocation as PTRDeepLinkPoiLocation
                    sourceSiteId = poiAaction.siteInternalIdentifier
                } else {
                    val coorAction = sourceLocation as PTRDeepLinkCoordinateLocation
                    sourceSiteId = coorAction.siteInternalIdentifier
                }

                widgetFragment.showSite(sourceSiteId)
            }
            PTRDeepLinkActionType.mcar -> {
                val markMyCarAction = action as PTRDeepLinkMarkCarAction
                val level = markMyCarAction.level
                // With a level, the map opens on that level; without one, it opens on the site.
                // Both paths then run the same marker logic in the show callback.
                if (level != null) {
                    widgetFragment.showLevel(
                        level.siteInternalIdentifier,
                        level.buildingInternalIdentifier,
                        level.levelIndex,
                        animationType
                    ) {
                        // The car feature is read once, when the map step ends, so a later dialog
                        // or delayed update acts on this snapshot even if a car is marked in
                        // between.
                        val pointr = Pointr.getPointr()
                        val myCarFeature = pointr?.myCarFeature

                        // Worked cases: isFirstSessionFlag false shows the no-car dialog and then
                        // updates the marker. Flag true with isFirstLaunch true waits 1000 ms on
                        // the UI thread first. Flag true with isFirstLaunch false updates nothing.
                        when {
                            !PTRMapWidgetFragment.isFirstSessionFlag -> {
                                widgetFragment.showNoCarMarkedDialog { updateMyCarMarker(myCarFeature, widgetFragment) }
                            }
                            PTRMapWidgetFragment.isFirstLaunch -> {
                                widgetFragment.executor.runOnUiThreadDelayed(1000) { updateMyCarMarker(myCarFeature, widgetFragment) }
                            }
                        }

                        // These writes come after the when, so they only affect later runs: from
                        // then on isFirstSessionFlag is false and the dialog branch is taken
                        // unless other code sets it back.
                        PTRMapWidgetFragment.isFirstSessionFlag = false
                        PTRMapWidgetFragment.isFirstLaunch = true

                        copletion(it)
                    }
                } else {
                    // Same flow as the level branch, keyed on the site alone.
                    widgetFragment.showSite(markMyCarAction.site.siteInternalIdentifier, animationType) {
                        val pointr = Pointr.getPointr()
                        val myCarFeature = pointr?.myCarFeature

                        when {
                            !PTRMapWidgetFragment.isFirstSessionFlag -> {
                                widgetFragment.showNoCarMarkedDialog { updateMyCarMarker(myCarFeature, widgetFragment) }
                            }
                            PTRMapWidgetFragment.isFirstLaunch -> {
                                widgetFragment.executor.runOnUiThreadDelayed(1000) { updateMyCarMarker(myCarFeature, widgetFragment) }
                            }
                        }

                        PTRMapWidgetFragment.isFirstSessionFlag = false
                        PTRMapWidgetFragment.isFirstLaunch = true

                        copletion(it)
                    }
                }
            }
            PTRDeepLinkActionType.car -> {
                val navigateCarAction = action as PTRDeepLinkNavigateCarAction

                widgetFragment.showLevel(
                    navigateCarAction.level.siteInternalIdentifier,
                    navigateCarAction.level.buildingInternalIdentifier,
                    navigateCarAction.level.levelIndex,
                    animationType
                ) {
                    // Queued mark-my-car operations run before the car is selected, and
                    // isOnboardingShown is cleared before copletion is called.
                    widgetFragment.markMyCarPendingTaskHandler.runPendingOperations()
                    widgetFragment.selectMyCar()
                    PTRMapWidgetFragment.isOnboardingShown = false

                    copletion(it)
                }
            }
            else -> {}
        }
    }

    /**
     * Works from the feature read earlier: an existing car feature is selected, and a missing one
     * starts marking a new car.
     */
    private fun updateMyCarMarker(myCarFeature: Feature?, widgetFragment: PTRMapWidgetFragment) {
        if (myCarFeature != null) {
            widgetFragment.selectMyCar()
        } else {
            widgetFragment.markMyCar()
        }
    }
}

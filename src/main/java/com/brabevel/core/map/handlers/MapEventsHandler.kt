/*
 * Receives map fragment callbacks and turns them into map widget reactions. Gestures collapse the
 * level selector and flag user interaction, taps dismiss open POI details, and site detection
 * chooses which building and level to show. The widget is held weakly, so any reaction that needs
 * it does nothing once it is gone. View work is posted through the widget's executor onto the UI
 * thread; tap handling first waits for the widget's map-loading task handler, and site detection
 * waits for the fragment's ready handler. One piece of state, the queued return-to-campus toast,
 * is shared by tracking-mode changes, site detection and its callback, and each dismissal here
 * resets it to null.
 */
package com.brabevel.core.map.handlers

import com.brabevel.CameraRegistry
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.geojson.Feature
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRMapViewBounds
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.map.models.PTRSearchLayoutState
import com.brabevel.core.map.models.PoiDetailViewAction
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.map.views.PTRMapAnimationType
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.CalculatedLocation
import java.lang.ref.WeakReference

class MapEventsHandler(mapWidgetFragment: PTRMapWidgetFragment) : MapEventsListener {
    /**
     * Held weakly so the handler does not keep the widget fragment alive; each use reads it again
     * and skips its work when it returns null.
     */
    private val mapWidgetRef = WeakReference(mapWidgetFragment)
    /**
     * The return-to-campus toast this handler has queued, or null. While it is non-null no second
     * toast is queued.
     */
    private var toastMessage: ToastMessageModel? = null

    override fun mapDidFailToLoad(mapFragment: PTRMapFragment, failure: Exception) { }

    /**
     * Each listener that the widget passes to the block gets the error only if it is a
     * MapWidgetEventsListener; the safe cast skips any other listener.
     */
    override fun mapDidFailToLoad(mapFragment: PTRMapFragment, ptrError: PTRError) {
        mapWidgetRef.get()?.advertise {
            (it as? MapWidgetEventsListener)?.onFailure(ptrError)
        }
    }

    override fun mapDidChangeLevel(mapFragment: PTRMapFragment, level: Level, initiatedByUser: Boolean) {
        // Shows the location marker that a tracking-mode change hides, then lets the fragment
        // apply the new level.
        mapFragment.locationWorker?.showLocationMarker()

        mapFragment.handleLevelChange(level)
    }

    override fun mapDidChangeRegion(mapFragment: PTRMapFragment, initiatedByUser: Boolean) { }

    override fun mapDidChangeTrackingMode(mapFragment: PTRMapFragment, previousTrackingMode: MapTrackingMode, newTrackingMode: MapTrackingMode) {
        // Hidden on every mode change, even when the method returns early below.
        mapFragment.locationWorker?.hideLocationMarker()

        // A pending toast is dismissed only when tracking is on, the current location has a site
        // and a toast is queued; if any of these is missing, the method returns and the toast
        // stays.
        val trackingModeWorker = mapFragment.trackingModeWorker ?: return
        if (!trackingModeWorker.isTracking) {
            return
        }

        val currentSite = mapFragment.locationWorker?.currentLocation?.site ?: return
        val toastMessage = this.toastMessage ?: return
        mapFragment.mapWidget?.get()?.dismissToastMessage(toastMessage)
        this.toastMessage = null
    }

    override fun mapDidDetectFocusedSite(mapFragment: PTRMapFragment, site: Site?, buildings: List<Building>) {
        // Runs at the end of every branch below. It logs the message if there is one, refreshes
        // wayfinding availability from the current location, and dismisses the pending toast only
        // on success (null message) when the detected site is non-null and equals the current
        // location's site. For example, the "No building detected" call never dismisses it.
        val callback: (String?) -> Unit = callback@{ errorMsg ->
            errorMsg?.let { Plog.w(it) }
            val currentLocation = mapFragment.locationWorker?.currentLocation
            mapWidgetRef.get()?.locationUpdatesEventsHandler?.handleWayfindingAvailability(mapFragment.locationWorker?.currentLocation)
            if(toastMessage != null) {
                if(site == currentLocation?.site && errorMsg == null && site != null) {
                    val toastMessage = this.toastMessage ?: return@callback
                    mapFragment.mapWidget?.get()?.dismissToastMessage(toastMessage)
                    this.toastMessage = null
                }
            }
        }

        // Deferred until the fragment is ready, so tracking, highlight, search and path state are
        // read at that point.
        mapFragment.fragmentReadyTaskHandler.handle {
            val isTracking = mapFragment.trackingModeWorker?.isTracking ?: false

            //If we are tracking and a site is detected no further processing for site is needed
            if (isTracking && site != null && mapFragment.site == site) {
                Plog.i("Site detection is not required")
                callback(null)
                return@handle
            }

            val hasHighlightedPoi = mapFragment.highlightedPoi != null
            val isCategoryPoiOpen = (PTRSearchLayoutState.CategoryPois == mapWidgetRef.get()?.searchFragment?.getLayoutState())
            val isPathActive = mapFragment.currentPathSession != null
            // Example: a highlighted POI with no path session ends detection here, while the same
            // highlight during a path session lets processing continue.
            val isPoiSelectionActiveWithoutPath = (hasHighlightedPoi || isCategoryPoiOpen) && !isPathActive

            //If a POI is highlighted or the POI Category Layout is open and there is no path
            //active no further processing of the site is needed
            if (isPoiSelectionActiveWithoutPath) {
                Plog.i("Site detection is not required")
                callback(null)
                return@handle
            }

            //If a site is detected dismiss the return to campus toast message
            if (site != null) {
                Plog.v("a valid site is visible dismissing return to campus toast message")
                this.toastMessage?.let { toastMessage ->
                    mapFragment.mapWidget?.get()?.dismissToastMessage(toastMessage)
                    this.toastMessage = null
                }
            }

            // Read now and captured by the completion block below, so the toast uses the search
            // site as it was when this block ran.
            val searchSite = mapWidgetRef.get()?.searchFragment?.searchSite
            val mapDataWorker = mapFragment.mapDataWorker

            //If there is no detected building clear the shown level, then show the detected
            //site or queue the return to campus toast message
            if (buildings.isEmpty()) {
                Plog.v("No buildings detected")
                // Clears the shown level with no animation. Only in the completion is the site
                // stored; when there is no site but a search site exists and no toast is pending,
                // one return-to-campus toast is queued. The callback below gets an error message,
                // so it never dismisses a toast on this path.
                mapDataWorker?.show(null, false, null, 0.0, completionBlock = { _ ->
                    mapDataWorker.setCurrentSite(site)
                    if (site != null) { Plog.v("Showing site")
                    } else {
                        Plog.v("No site detected")
                        mapDataWorker.fragmentRef.get()?.mapWidgetBinding?.markMyCarSheet?.updateView()
                        if (searchSite != null) {
                            if(toastMessage == null) {
                                Plog.v("Queueing return to campus toast message")
                                toastMessage = ToastMessageModel.createReturnToCampusToastMessageModel(
                                    mapFragment,
                                    searchSite
                                )
                                mapFragment.mapWidget?.get()?.queueToastMessageModel(toastMessage!!)
                            }
                        }
                    }
                })
                callback("No building detected")
                return@handle
            }
            // The building already shown wins, then the user-selected one; detection picks a new
            // building only when neither exists or the kept one is not in the detected list.
            var overrideBuilding = mapDataWorker?.currentBuilding

            if(overrideBuilding == null) {
                overrideBuilding = mapWidgetRef.get()?.userSelectedBuilding
            }

            //If there is neither a shown nor a user selected building pick one of the
            //detected buildings
            if (overrideBuilding == null) {
                selectBuildingForSite(mapFragment, site, buildings)
                callback(null)
            } else {
                val matchedBuilding = buildings.firstOrNull { it == overrideBuilding }

                //If the shown or user selected building is not among the detected buildings
                //pick one of the detected buildings
                if (matchedBuilding == null) {
                    selectBuildingForSite(mapFragment, site, buildings)
                    callback(null)
                } else {
                    //If the matched building is the outdoor building and other buildings are
                    //detected pick one of the detected buildings instead
                    if (matchedBuilding.internalIdentifier == Pointr.getPointr()?.siteManager?.getOutdoorBuilding()?.internalIdentifier) {
                        if (buildings.size < 2) {
                            showLevelForBuilding(mapFragment, site, matchedBuilding)
                            callback(null)
                        } else {
                            selectBuildingForSite(mapFragment, site, buildings)
                            callback(null)
                        }
                    } else {
                        showLevelForBuilding(mapFragment, site, matchedBuilding)
                        callback(null)
                    }
                }
            }
        }
    }

    override fun mapDidDetectVisibleSites(mapFragment: PTRMapFragment, site: List<Site>, buildings: List<Building>) { }

    override fun mapDidEndLoading(mapFragment: PTRMapFragment) { }

    override fun mapDidReceiveFling(mapFragment: PTRMapFragment) {
        // Fling, rotate, scroll and zoom share this reaction: the level selector is collapsed on
        // the UI thread and the widget records that the user interacted.
        mapWidgetRef.get()?.let {
            postCollapseLevelSelections(it)
            it.userInteractionOccurred = true
        }
    }

    override fun mapDidReceiveTap(mapFragment: PTRMapFragment, tappedLocation: CalculatedLocation) {
        mapWidgetRef.get()?.let { mapWidget ->
            mapWidget.mapDidEndLoadingTaskHandler.handle {
                mapWidget.executor.runOnUiThread { collapseAndCancelSelections(mapWidget, this@MapEventsHandler) }
            }
        }
    }

    override fun mapDidReceiveTapOnBuilding(mapFragment: PTRMapFragment, building: Building) { }

    override fun mapDidReceiveTapOnFeature(mapFragment: PTRMapFragment, feature: Feature) {
        mapWidgetRef.get()?.let { mapWidget ->
            mapWidget.mapDidEndLoadingTaskHandler.handle {
                mapWidget.executor.runOnUiThread { collapseAndCancelSelections(mapWidget, this@MapEventsHandler) }
            }
        }
    }

    override fun mapDidReceiveTapOnMarker(marker: PTRMapViewMarker) {
        mapWidgetRef.get()?.let { mapWidget ->
            mapWidget.mapDidEndLoadingTaskHandler.handle {
                mapWidget.executor.runOnUiThread { collapseAndCancelSelections(mapWidget, this@MapEventsHandler) }
            }
        }
    }

    /**
     * The widget has shown the POI's details: the map moves to the POI, and onComplete tells the
     * widget it is shown (which ends its loading).
     */
    override fun onPoiSelected(poiDetailsModel: PoiDetailsModel, animationType: PTRMapAnimationType?, onComplete: ((Boolean) -> Unit)?, zoomToDefault: Boolean) {
        mapWidgetRef.get()?.let {
            // A null animation type means the standard animation; the last argument is false only
            // when the type is none, so null still animates.
            it.focusOnPoiWithAnimation(animationType ?: PTRMapAnimationType.standard, it, poiDetailsModel, onComplete, animationType != PTRMapAnimationType.none)
        }
    }

    override fun mapDidReceiveTapOnPoi(mapFragment: PTRMapFragment, poi: Poi) {
        mapWidgetRef.get()?.let { mapWidget ->
            postCollapseLevelSelections(mapWidget)
            // The level-selector collapse is posted first. The POI click then runs on the UI
            // thread and is dropped while navigation is loading or a path session exists.
            mapWidget.executor.runOnUiThread { triggerPoiClick(mapWidget, mapFragment, poi) }
        }
    }

    override fun mapDidReceiveTapOnSite(mapFragment: PTRMapFragment, site: Site) { }

    override fun mapDidRotate(mapFragment: PTRMapFragment, rotation: Double) {
        mapWidgetRef.get()?.let {
            postCollapseLevelSelections(it)
            it.userInteractionOccurred = true
        }
    }

    override fun mapDidScrollTo(mapFragment: PTRMapFragment, bounds: PTRMapViewBounds) {
        mapWidgetRef.get()?.let {
            postCollapseLevelSelections(it)
            it.userInteractionOccurred = true
        }
        logTrackingMode(mapFragment)
    }

    override fun mapDidStartLoading(mapFragment: PTRMapFragment) { }

    override fun mapDidUpdateStyle(mapFragment: PTRMapFragment) {
        mapFragment.fragmentReadyTaskHandler.handle {
            // After a style change, the current path, if any, is drawn again once the fragment is
            // ready, so it appears on the updated style.
            mapFragment.currentPath?.let { mapFragment.pathWorker?.showPath(it) }
        }
    }

    override fun mapDidZoom(mapFragment: PTRMapFragment, zoom: Double) {
        mapWidgetRef.get()?.let {
            postCollapseLevelSelections(it)
            it.userInteractionOccurred = true
        }
        // Only zoom records a gesture time in the camera registry, and it does so before the
        // fragment handles the new zoom.
        CameraRegistry.setLastGestureTime(System.currentTimeMillis())
        mapFragment.handleZoomChange(zoom)
        logTrackingMode(mapFragment)
    }

    override fun onMapDidReceiveTapOnCar(mapFragment: PTRMapFragment, feature: Feature) {
        // If the widget is gone, this comparison is false and the tap is ignored as an invalid
        // search state.
        val isSearchInactive = (mapWidgetRef.get()?.searchFragment?.getLayoutState() == PTRSearchLayoutState.Base)
        val isPathToUserActive = (mapFragment.currentPath != null)
        val isPathSessionActive = (mapFragment.currentPathSession != null)
        // Path checks come first: any current path or path session ignores the tap. Otherwise any
        // search layout other than Base ignores it. Only after both checks is the highlighted POI
        // unhighlighted and the car selected.
        if (isPathToUserActive or isPathSessionActive) {
            Plog.v("ignoring car-feature tap : path session active")
            return
        } else if (isSearchInactive.not()) {
            Plog.v("ignoring car-feature tap : invalid search state")
            return
        }

        mapFragment.highlightedPoi?.let { mapFragment.unhighlightPoi(it) }

        mapWidgetRef.get()?.selectMyCar()
    }

    override fun onMapDidReceiveTapOnQuickAccessMarker(poi: Poi, markerView: Int) {
        // The tapped quick-access marker is highlighted and its POI handled like a map tap.
        val mapWidget = mapWidgetRef.get() ?: return
        val mapFragment = mapWidget.mapFragment ?: return
        mapFragment.highlightQuickAccessPoi(poi)
        triggerPoiClick(mapWidget, mapFragment, poi)
    }

    companion object {
        /**
         * Shared by map POI taps and quick-access marker taps; it reports a MapClick origin with
         * both boolean flags false and null for the two optional arguments.
         */
        private fun triggerPoiClick(mapWidget: PTRMapWidgetFragment, mapFragment: PTRMapFragment, poi: Poi)  {
            if (!mapWidget.isLoadingNavigation() && mapFragment.currentPathSession == null) {
                mapWidget.onPoiClicked(poi, false, false, null, null, PTRPoiEventOrigin.MapClick)
            }
        }
        private fun postCollapseLevelSelections(mapWidget: PTRMapWidgetFragment) {
            // With no binding nothing is posted, so a widget whose views are not bound collapses
            // nothing.
            val mapWidgetBinding = mapWidget.mapWidgetBinding ?: return
            mapWidget.executor.runOnUiThread { collapseLevelSelectorIfExpanded(mapWidgetBinding) }
        }

        private fun collapseLevelSelectorIfExpanded(mapWidgetBinding: FragmentMapWidgetBinding) {
            if (mapWidgetBinding.levelSelectorView.isLevelSelectorViewExpanded) {
                mapWidgetBinding.levelSelectorView.collapseSelections()
            }
        }

        private fun logTrackingMode(mapFragment: PTRMapFragment) {
            Plog.v("tracking mode: ${mapFragment.trackingModeWorker?.currentTrackingMode}")

            // The second message is logged only when the mode is NO_TRACKING.
            if (mapFragment.trackingModeWorker?.currentTrackingMode != MapTrackingMode.NO_TRACKING) {
                return
            }

            Plog.v("decide if we should show center my position toast message")
        }

        // Prefers the building of the current location, then the first non-outdoor building, then the first one
        private fun selectBuildingForSite(mapFragment: PTRMapFragment, site: Site?, buildings: List<Building>) {
            // Example: with detected buildings [outdoor O, B1, B2] and the user located in B2, B2
            // is picked; with no location match, B1 is picked; with only [O], the fallback picks
            // O. first() does not throw here, because both callers run only after an empty list
            // has already returned.
            var targetBuilding: Building? = null
            val currentLocation = mapFragment.locationWorker?.currentLocation
            targetBuilding = buildings.firstOrNull { it.internalIdentifier == currentLocation?.building?.internalIdentifier }
            if (targetBuilding == null) {
                targetBuilding = buildings.firstOrNull { it.internalIdentifier != Pointr.getPointr()?.siteManager?.getOutdoorBuilding()?.internalIdentifier }
                if (targetBuilding == null) { targetBuilding = buildings.first() }
            }
            showLevelForBuilding(mapFragment, site, targetBuilding)
        }

        private fun showLevelForBuilding(mapFragment: PTRMapFragment, site: Site?, building: Building) {
            // Returns when the building is already shown, so an unchanged building keeps its
            // level.
            if (mapFragment.mapDataWorker?.currentBuilding == building) { return }
            val currentLocation = mapFragment.locationWorker?.currentLocation
            var targetLevel: Level? = null
            // The level with the same index as the one now shown is tried first. Example: with
            // index 2 shown and an index-2 level in this building, that level is chosen; levels
            // with other indexes hit continue and are skipped.
            for (level in building.levels) {
                targetLevel = if (level.index == mapFragment.mapDataWorker?.currentLevel?.index) level else continue
                break
            }
            // Without an index match, the current location's level is used if the user is in this
            // building; otherwise the building's default level is used.
            if (targetLevel == null) {
                val isCurrentLocationBuilding = (building.internalIdentifier == currentLocation?.building?.internalIdentifier)
                targetLevel = if (currentLocation != null && isCurrentLocationBuilding) {
                    currentLocation.level
                } else {
                    building.defaultLevel
                }
            }
            // Shown without animation. If no level was found at all, the site is shown afterwards
            // with the standard animation.
            mapFragment.mapDataWorker?.show(targetLevel, false, PTRMapAnimationType.none, 0.0, null)
            if (targetLevel == null && site != null) {
                mapFragment.mapDataWorker?.showSite(site, false, false, PTRMapAnimationType.standard, null)
            }
        }

        private fun collapseAndCancelSelections(mapWidget: PTRMapWidgetFragment, eventsHandler: MapEventsHandler) {
            // Taps change nothing while navigation loads or a path session exists. Otherwise the
            // level selector collapses and, if a POI is highlighted, listeners that are
            // PoiDetailEventsListener are told to dismiss its detail view.
            if (mapWidget.isLoadingNavigation()) {
                return
            }
            val path = mapWidget.mapFragment?.currentPathSession
            if (path != null) {
                return
            }
            postCollapseLevelSelections(mapWidget)
            val binding = mapWidget.mapWidgetBinding ?: return
            val openedPoi = mapWidget.mapFragment?.highlightedPoi
            if (openedPoi != null) {
                mapWidget.advertise {
                    (it as? PoiDetailEventsListener)?.onPoiDetailViewAction(binding.poiDetailsView, PoiDetailViewAction.Dismiss, openedPoi)
                }
            }
        }
    }
}

/*
 * Keeps the map's current site, building and level in step with the camera, the level selector and
 * the Mapbox style layers. The show and focus methods update that state, notify level listeners on
 * the UI thread and refresh the selector. They then ask CameraRegistry to animate to a bounding
 * box, or to the user's own location when isFocusAllowed permits it. Zoom arrangement reads the
 * style's layers and moves their zoom ranges relative to the site zoom and the smallest building
 * zoom. As a DataManager.Listener it flags a site whose data management starts while that site is
 * current, and a later successful completion clears the flag and advertises readiness. The
 * fragment and map view are held weakly, so most steps skip their work once either is gone.
 */
package com.brabevel

import com.brabevel.core.management.models.ErrorMessage
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.brabevel.core.management.DataManager
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.isMapboxLocationLayer
import com.brabevel.core.map.models.isMarkMyCarLayer
import com.brabevel.core.map.models.isPTRLayer
import com.brabevel.core.map.models.updateLevel
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRSearchLayoutState
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel
import com.brabevel.core.map.views.PTRMapAnimationType
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.level_selector.LevelSelectorView
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.BoundingBox
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.Location
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.Utils

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max
import kotlin.math.min

/**
 * Only the fragment is held, and weakly; siteBuildingGeometryManager supplies the site and
 * building zoom values that updateZoomForSite feeds into arrangeZoomLevels.
 */
class MapDataWorker(
        fragment: PTRMapWidgetFragment?,
        private val siteBuildingGeometryManager: MapFragmentHelper) : DataManager.Listener {
    /**
     * The last non-null level that was shown
     */
    var lastLevel: Level? = null
        /**
         * Only showLevelInternal and showSite write it, and only with non-null levels, so it keeps
         * the previous level after currentLevel has been set to null.
         */
        private set

    /**
     * Runs listener updates in the background and map updates on the UI thread.
     */
    private val executor = PointrExecutor(
            MapDataWorker::class.java.toString())
    /**
     * A copy-on-write set lets notifyLevelListeners iterate on the UI thread while additions and
     * removals arrive from the background executor; adding the same lambda instance twice keeps
     * one entry.
     */
    private val listeners = CopyOnWriteArraySet<(Level) -> Unit>()

    /**
     * A weak reference to the map widget fragment, so that it is not kept alive by this worker.
     */
    val fragmentRef: WeakReference<PTRMapWidgetFragment?> = WeakReference(fragment)
    /**
     * Written only by setCurrentBuilding, which also pushes the value to the search fragment and
     * the level selector worker.
     */
    var currentBuilding: Building? = null
        private set
    /**
     * Can become null through showLevelInternal(null); showSite fills it from the first building's
     * default level only while it is null and the site differs.
     */
    var currentLevel: Level? = null
        private set

    /**
     * A weak reference to the map view of the map fragment.
     */
    private val mapViewRef: WeakReference<MapView?> = WeakReference(fragment?.mapFragment?.mapView)

    /**
     * Written only by setCurrentSite; both data manager callbacks compare incoming sites against
     * it.
     */
    var currentSite: Site? = null
        private set

    /**
     * Marks sites whose data management started while they were the current site
     */
    private val siteReadyFlags: MutableMap<Any, Boolean> = LinkedHashMap()

    init {
        minPtrZoom
    }

    /**
     * Straight-line distance in metres from the user's current location to the POI, or 0 when
     * there is no current location.
     */
    fun getDistanceToPoi(poi: Poi): Int {
        // Returns 0 when the fragment, map fragment, location worker or location is missing, so 0
        // also stands for an unknown distance.
        val current = getCurrentLocation() ?: return 0
        // toInt truncates toward zero, so a distance of 12.9 m is reported as 12.
        return current.geoPoint.distanceTo(poi.location.geoPoint).toInt()
    }

    private fun getCurrentLocation(): CalculatedLocation? {
        // Looked up again through the weak fragment reference on every call, so consecutive calls
        // can return different locations as positioning updates.
        return fragmentRef.get()?.mapFragment?.locationWorker?.currentLocation
    }

    fun addListener(listener: (Level) -> Unit) {
        // The change is handed to the executor's background side, while notification reads the set
        // on the UI thread.
        executor.runOnBackground { listeners.add(listener) }
    }

    fun cancelJobs() {
        // Delegates to this worker's executor, which is the same one that carries listener changes
        // and the UI-thread reruns.
        executor.cancelJobs()
    }

    /**
     * Focuses the camera on the user location,
     * oriented towards the farthest poi when possible
     */
    private fun focusOnUserLocation(c_: ((PTRBaseError?) -> Unit)?) {
        // Every branch moves the camera to the current location; they differ only in whether a
        // bearing is computed. The !! reads rely on callers having passed isFocusAllowed, which
        // returns true only with a non-null, valid current location.
        val poiManager = Pointr.getPointr()?.poiManager
        //No poi manager, focus on the location only
        if (poiManager == null) {
            Plog.v("Focusing to location only")
            CameraRegistry.animateToPosition(getCurrentLocation()!!.lat, getCurrentLocation()!!.lon, true, null, BaseErrorForwarderC(c_), CameraRegistry.NO_FLAGS)
            return
        }
        // The farthest POI only sets the direction the camera faces; its distance itself is not
        // used.
        val farthestPoi: LocationAware? = poiManager.getFarthestPoi(getCurrentLocation()!!)
        //If no poi exists to calculate direction
        if (farthestPoi == null) {
            Plog.v("Focusing to location only")
            CameraRegistry.animateToPosition(getCurrentLocation()!!.lat, getCurrentLocation()!!.lon, true, null, BaseErrorForwarderC(c_), CameraRegistry.NO_FLAGS)
            return
        }
        val pos1 = getCurrentLocation()!!.geoPoint
        // Without a geo point for the user no bearing can be computed, so only the position is
        // used.
        if (pos1 == null) {
            Plog.v("Focusing to location")
            CameraRegistry.animateToPosition(getCurrentLocation()!!.lat, getCurrentLocation()!!.lon, true, null, BaseErrorForwarderD(c_), CameraRegistry.NO_FLAGS)
            return
        }

        val pos2 = farthestPoi.location.geoPoint
        //If poi does not have GeoPoint
        if (pos2 == null) {
            Plog.v("Poi location does not have a valid geopoint. Focusing to location")
            CameraRegistry.animateToPosition(getCurrentLocation()!!.lat, getCurrentLocation()!!.lon, true, null, BaseErrorForwarderC(c_), CameraRegistry.NO_FLAGS)
            return
        } else {
            // The bearing is converted to degrees for the camera, so an initial bearing of π/2
            // becomes 90.
            val rotDeg = Math.toDegrees(Utils.computeDistanceAndBearing(pos1, pos2).initialBearing)
            Plog.v("Focusing to location with orientation")
            val prevTrackingMode = fragmentRef.get()?.trackingModeEventsHandler?.prevTrackingMode
            val currentTrackingMode = fragmentRef.get()?.trackingModeEventsHandler?.currentTrackingMode
            // The boolean is true only when tracking has just switched on: the previous mode is
            // none, unavailable or unknown, and the current mode is one of the four tracking
            // modes. NO_TRACKING to PATH_TRACKING gives true; LOCATION_TRACKING to PATH_TRACKING
            // gives false.
            CameraRegistry.animateToLocation(getCurrentLocation()!!.lat, getCurrentLocation()!!.lon, rotDeg,
                    (prevTrackingMode == MapTrackingMode.NO_TRACKING ||
                            prevTrackingMode == MapTrackingMode.NOT_AVAILABLE ||
                            prevTrackingMode == null)
                            && (currentTrackingMode == MapTrackingMode.LOCATION_TRACKING
                            || currentTrackingMode == MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION
                            || currentTrackingMode == MapTrackingMode.OUTDOOR_PATH_TRACKING
                            || currentTrackingMode == MapTrackingMode.PATH_TRACKING)
                    , BaseErrorForwarderA(c_))
        }
    }

    fun focusOnBuilding(building: Building?, c_: ((PTRBaseError?) -> Unit)?) {
        // Fixed at none for every caller; this method takes no animation argument.
        val animationType: PTRMapAnimationType = PTRMapAnimationType.none
        // A null building is logged as an internal error and reported through the callback without
        // moving the camera.
        if (building == null) {
            val cause = ErrorCause.GivenBuildingNull
            Plog.e(ErrorCategory.InternalError, cause)
            c_?.invoke(PTRBaseError(cause))
            return
        }
        // Scope 2 compares the user's building with currentBuilding, not with the requested
        // building. If currentBuilding is A and the user is in A, asking for building B still
        // focuses on the user. Passing true skips the newly-valid-location check.
        if (isFocusAllowed(true, 2)) {
            focusOnUserLocation(c_)
            return
        }

        val boundingBox = building.boundingBox

        // -1.0 for zoom and duration matches the defaults of showLevelInternal.
        CameraRegistry.animateToBounds(boundingBox, animationType, -1.0, -1.0, CameraFailureCallback(this, c_))
    }

    fun removeListener(listener: (Level) -> Unit) {
        // Removal goes through the same background path as addListener.
        executor.runOnBackground { listeners.remove(listener) }
    }

    /**
     * Updates the level of the Mapbox location layers for the given level
     * without focusing the map camera
     *
     * @param level The level
     */
    fun showLevelOnMap(level: Level) {
        // Style layers are changed on the UI thread; from any other thread the call posts itself
        // there and returns at once.
        if (!PointrExecutor.isUiThread()) {
            executor.runOnUiThread { showLevelOnMap(level) }
            return
        }
        val mapView = mapViewRef.get()
        // getMapAsync delivers the map when it is ready, so the update can land after this method
        // returns; nothing happens once the map view is released.
        mapView?.getMapAsync { mapboxMap: MapboxMap ->
            /**Update this mapView style layer levels*/
            mapboxMap.style?.layers?.map { layer ->
                if (layer.isMapboxLocationLayer) layer else null
            }?.filterNotNull()?.forEach {
                // Only Mapbox location layers are touched here; PTR and outline layers are handled
                // by updateLayersForLevel.
                it.updateLevel(level)
            }
        }
    }

    fun showLevel(level: Level?, c_: ((PTRBaseError?) -> Unit)?) {
        // A null level returns without invoking the callback.
        if (level == null) return
        // Changes no current state and notifies no listeners; it only focuses the camera. Because
        // ignoreRecentNavigation is false, focusing on the user also requires a newly valid
        // location.
        focusOnLevel(level, true, false, PTRMapAnimationType.none, -1.0, -1.0, c_)
    }

    fun showLevelInternal(
            level: Level?,
            applyConstraints: Boolean = true,
            ignoreRecentNavigation: Boolean = false,
            applyFocus: Boolean = true,
            animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
            zoom: Double = -1.0,
            animationDuration: Double = -1.0,
            c_: ((PTRBaseError?) -> Unit)? = null,
    ) {
        Plog.v("Show $level\t\t with animation: ${animationType.name}")
        // Uses Level equality. The changed-level branch below returns whenever the level is
        // non-null; the code after it handles repeats and null.
        val hasLevelChanged = currentLevel != level
        if (hasLevelChanged) {
            currentLevel = level
            // A null level keeps lastLevel at the previous non-null level.
            level?.let { lastLevel = it }
            // The mark-my-car sheet is refreshed only after the flyover has finished.
            if (fragmentRef.get()?.mapFragment?.isFlyoverFinish == true) {
                fragmentRef.get()?.mapWidgetBinding?.markMyCarSheet?.updateView()
            }
            // The building follows the level and the site follows the building, so a null level
            // clears both, and setCurrentSite sees the new building's site.
            setCurrentBuilding(level?.building)
            setCurrentSite(currentBuilding?.site)
            if (level != null) {
                updateLevelSelector(level)
                /**
                 * as long as a path is active,
                 * the tooltip of the active path should be show on the current level
                 */
                fragmentRef.get()?.mapFragment?.currentPath?.let {
                    fragmentRef.get()?.mapFragment?.pathWorker?.showPath(it)
                }
                // Listeners and layer updates are triggered before the camera moves, so they see
                // the new level even when focusing later fails.
                notifyLevelListeners(level)
                if (applyFocus) {
                    focusOnLevel(level, applyConstraints, ignoreRecentNavigation, animationType, zoom, animationDuration, c_)
                } else {
                    // With applyFocus false the callback still reports success.
                    c_?.invoke(null)
                }
                return
            }
        }
        // Reached for a null level whether or not it changed; the building is cleared and the
        // callback succeeds without moving the camera.
        if (level == null) {
            setCurrentBuilding(null)
            Plog.v("Will not zoom to level")
            c_?.invoke(null)
            return
        }

        if (currentLevel == level) {
            // A repeated level refreshes the selector and may refocus, but listeners are not
            // notified again.
            updateLevelSelector(level)
        }
        if (applyFocus) {
            focusOnLevel(level, applyConstraints, ignoreRecentNavigation, animationType, zoom, animationDuration, c_)
        } else {
            c_?.invoke(null)
        }
    }

    fun setCurrentSite(site: Site?) {
        // An equal site returns early, so zoom arrangement, search updates and data loading happen
        // once per change.
        if (currentSite == site)
            return
        if (currentSite != site) {
            currentSite = site
            // Zoom arrangement runs only when the map fragment already has a
            // fragmentReadyTaskHandler; otherwise only the site is stored.
            if (fragmentRef.get()?.mapFragment?.fragmentReadyTaskHandler != null) {
                updateZoomForSite(currentSite)
            }
        }
        // Only a non-null new site reaches the search fragment and loadDataForSite; switching to
        // null triggers neither.
        if (site != null) {
            site?.let { fragmentRef.get()?.searchFragment?.setSite(it) }
            Pointr.getPointr()?.dataManager?.loadDataForSite(site)
        }
    }

    fun showSite(site: Site?, applyConstraints: Boolean, ignoreRecentNavigation: Boolean, animationType: PTRMapAnimationType, c_: ((PTRBaseError?) -> Unit)?) {
        Plog.v("Showing Site = ${site}\t\twith animation: ${animationType.name}")
        // The same site without constraints completes at once; with constraints the camera
        // refocuses even on the same site.
        if (currentSite == site && !applyConstraints) {
            Plog.v("Will not focus on site: ${site?.title}")
            c_?.invoke(null)
            return
        }

        var hasLevelChanged = false
        // A default level is chosen only when none is current; an existing level, even one from
        // another site, is kept.
        if (currentSite != site && currentLevel == null) {
            // The first building in the site's list supplies defaultLevel; a site without
            // buildings leaves currentLevel null and hasLevelChanged false.
            currentLevel = site?.buildings?.firstOrNull()?.defaultLevel
            currentLevel?.let {
                hasLevelChanged = true
                lastLevel = it
            }
            if (fragmentRef.get()?.mapFragment?.isFlyoverFinish == true) {
                fragmentRef.get()?.mapWidgetBinding?.markMyCarSheet?.updateView()
            }
        }

        if (hasLevelChanged && currentLevel != null) {
            currentLevel?.let { notifyLevelListeners(it) }
        }

        // applyConstraints becomes focusOnSite's focusOnLevel flag, so it also decides whether the
        // camera moves. A non-null site wraps the callback in SiteChangeErrorHandler; a null site
        // passes it unchanged, and focusOnSite then reports GivenSiteNull.
        focusOnSite(site, applyConstraints, ignoreRecentNavigation, animationType, site?.let { SiteChangeErrorHandler(this, it, c_) } ?: c_)
    }

    /**
     * Checks if the camera may focus on the user location instead of the requested area.
     *
     * @param applyConstraints : allows focusing even when the previous location was not replaced by a valid one.
     * @param scope            : `1` compares the site of the user location with the current site,
     *                         `2` the building and any other value the level.
     */
    private fun isFocusAllowed(applyConstraints: Boolean, scope: Int): Boolean {
        // previous location is missing or only geo valid while current location is valid
        val previousLocation = fragmentRef.get()?.mapFragment?.locationWorker?.previousLocation
        // True when there was no previous location, or only a geo-valid one, and the current one
        // is fully valid. A geo-valid-only previous plus a valid current gives true; a previous
        // fully valid location gives false.
        val isLocationReady = (previousLocation == null || previousLocation.isGeoValid && !previousLocation.isValid)
                && getCurrentLocation()?.isValid == true

        val currentLocation = getCurrentLocation()
        // A missing or invalid current location always blocks focusing on the user, whatever the
        // other settings.
        if (currentLocation == null || !currentLocation.isValid) return false

        // check if widget config allows zoom on user location
        if (fragmentRef.get()?.widgetConfig?.shouldFocusOnFirstUserLocation != true) return false

        // user has to be in base search mode
        if (fragmentRef.get()?.searchFragment?.getLayoutState() != PTRSearchLayoutState.Base) return false

        // no highlight poi on map
        if (fragmentRef.get()?.mapFragment?.highlightedPoi != null) return false

        // The newly-valid-location requirement applies only when applyConstraints is false;
        // focusOnSite and focusOnLevel pass their ignoreRecentNavigation here.
        if (!applyConstraints && !isLocationReady) return false

        // user has to be in tracking mode
        val trackingModeWorker = fragmentRef.get()?.mapFragment?.trackingModeWorker
        // A missing tracking worker does not block focusing; only an existing one that is not
        // tracking does.
        if (trackingModeWorker != null && !trackingModeWorker.isTracking) return false

        // Scope 1 compares sites, 2 buildings, and 3 or any other value levels, always against
        // this worker's current state rather than the requested area.
        return when (scope) {
            1 -> getCurrentLocation()?.level?.building?.site == currentSite
            2 -> getCurrentLocation()?.level?.building == currentBuilding
            else -> getCurrentLocation()?.level == currentLevel
        }
    }

    /**
     * Sets the current building and passes it to the search and level selector.
     *
     * @param building
     */
    fun setCurrentBuilding(building: Building?, c_: ((PTRBaseError?) -> Unit)? = null) {
        // When nothing changes, the callback reports success at once.
        if (currentBuilding == building) {
            Plog.v("Building was already `${building?.title}`")
            c_?.invoke(null)
            return
        }
        // Stored before the level selector worker is called, so the worker and the search fragment
        // both see the new building.
        currentBuilding = building
        fragmentRef.get()?.searchFragment?.categoryBuilding = building
        // The callback is handed to attachMapLoadTask instead of being called here; if the
        // fragment, map fragment or worker is gone, it is never invoked. From showLevelInternal,
        // currentLevel already holds the new level at this point.
        fragmentRef.get()?.mapFragment?.levelSelectorWorker?.attachMapLoadTask(fragmentRef.get(), currentLevel, getCurrentLocation(), c_)
    }

    fun focusOnSite(
            site: Site?,
            focusOnLevel: Boolean = true,
            ignoreRecentNavigation: Boolean = true,
            animationType: PTRMapAnimationType,
            c_: ((PTRBaseError?) -> Unit)? = null
    ) {
        // A null site is logged as an internal error and reported without moving the camera.
        if (site == null) {
            val cause = ErrorCause.GivenSiteNull
            Plog.e(ErrorCategory.InternalError, cause)
            c_?.invoke(PTRBaseError(cause))
            return
        }
        // Scope 1 checks the user's site against currentSite; ignoreRecentNavigation true skips
        // the newly-valid-location requirement.
        if (isFocusAllowed(ignoreRecentNavigation, 1)) {
            focusOnUserLocation(c_)
            return
        }
        val boundingBox = site.boundingBox
        // A missing bounding box fails even when no camera move is requested, because it is
        // checked before focusOnLevel.
        if (boundingBox == null) {
            val cause = ErrorCause.CouldntCreateSiteBounds
            Plog.e(ErrorCategory.InternalError, cause, null, site.title)
            c_?.invoke(PTRBaseError(cause))
            return
        }
        Plog.v("Focusing on site: ${site.title}")
        // Here focusOnLevel false means no camera move at all, reported as success.
        if (!focusOnLevel) {
            Plog.v("No need to focus on level")
            c_?.invoke(null)
            return
        }
        CameraRegistry.animateToBounds(boundingBox, animationType, -1.0, -1.0, CameraFailureCallback(this, c_))
    }

    private fun notifyLevelListeners(level: Level) {
        // Layer updates and listeners must run on the UI thread, so other threads repost and
        // return.
        if (!PointrExecutor.isUiThread()) {
            executor.runOnUiThread { notifyLevelListeners(level) }
            return
        }
        /**
         * Update the map layers for the level
         */
        mapViewRef.get()?.getMapAsync { mapboxMap: MapboxMap -> updateLayersForLevel(level, mapboxMap) }

        // Listeners run synchronously in set order, while the layer update above may land later
        // through getMapAsync.
        for (l in listeners)
            l.invoke(level)
    }

    /**
     * Arranges the zoom levels of the layers using the zoom of the site
     * and the smallest zoom of its buildings.
     */
    fun updateZoomForSite(site: Site?) {
        // Reads the style on the UI thread; other threads repost and return.
        if (!PointrExecutor.isUiThread()) {
            executor.runOnUiThread { updateZoomForSite(site) }
            return
        }
        if (site == null)
            return
        // Site zoom 16 with buildings at 18 and 17.5 gives arrangeZoomLevels(16, 17.5).
        val maxZoom = siteBuildingGeometryManager.getZoomForSite(site)
        // A site without buildings leaves Double.MAX_VALUE, and arrangeZoomLevels then returns
        // early because the outline layer's maxZoom is below it.
        var minimumBuildingZoom = Double.MAX_VALUE
        for (building in site.buildings) {
            minimumBuildingZoom = min(siteBuildingGeometryManager.getZoomForBuilding(building), minimumBuildingZoom)
        }
        arrangeZoomLevels(maxZoom, minimumBuildingZoom)
    }

    private fun focusOnLevel(level: Level,
                             focusOnLevel: Boolean,
                             ignoreRecentNavigation: Boolean,
                             animationType: PTRMapAnimationType,
                             zoom: Double,
                             animationDuration: Double,
                             c_: ((PTRBaseError?) -> Unit)?) {
        // Scope 3 compares the user's level with currentLevel.
        if (isFocusAllowed(ignoreRecentNavigation, 3)) {
            focusOnUserLocation(c_)
            return
        }

        // Bounds come from the level's building, so a level without a building fails with
        // CouldntCreateBuildingBounds.
        val building = level.building
        var boundingBox: BoundingBox? = null

        if (building != null) {
            boundingBox = building.boundingBox
        }

        if (boundingBox == null) {
            val error = PTRBaseError(ErrorCause.CouldntCreateBuildingBounds)
            Plog.e(error.createErrorMessage(level.index))
            c_?.invoke(error)
            return
        }
        if (!focusOnLevel) {
            Plog.v("No need to focus on level")
            c_?.invoke(null)
            return
        }
        // Only this path forwards a caller's zoom and duration; -1.0 is the value the other paths
        // use.
        CameraRegistry.animateToBounds(boundingBox, animationType, zoom, animationDuration, CameraFailureCallback(this, c_))
    }

    fun getPoiDetails(poi: Poi?): PoiDetailsModel? {
        // Uses getPoiDistance, which gives a path-based approximation rather than the straight
        // line of getDistanceToPoi.
        if (poi == null) return null
        return PoiDetailsModel(poi, getPoiDistance(poi), true)
    }

    /**
     * Updates level selector
     *
     * @param level
     */
    private fun updateLevelSelector(level: Level) {
        // Posted through the fragment's own executor; nothing happens once the fragment is gone.
        fragmentRef.get()?.let { fragment ->
            fragment.executor.runOnUiThread { updateLevelSelectorView(level, fragment) }
        }
    }

    /**
     * Updates the level selector view with the selected level and the levels of the current building
     */
    private fun updateLevelSelectorView(level: Level, thisRun: PTRMapWidgetFragment) {
        // The level is marked as the user's level when positioning places the user on it.
        val isUserLevel = (thisRun.mapFragment?.locationWorker?.currentLocation)?.level == level
        val levelItem = LevelViewModel(level, isUserLevel, true)
        // Returns after building the model but before touching views when the binding is gone.
        val mapWidgetBinding = thisRun.mapWidgetBinding ?: return
        val levelSelectorView: LevelSelectorView = mapWidgetBinding.levelSelectorView
        levelSelectorView.setSelectedLevelModel(levelItem)

        /**Check null because there's a chance this action in background while screen is killing
         */
        if (thisRun.mapFragment?.levelSelectorWorker != null) {
            // The list is built from the fragment's building, level and last location rather than
            // from the level argument; a null result leaves the list unchanged.
            LevelViewModelFactory.buildLevelViewModels(
                    thisRun.building,
                    thisRun.level,
                    thisRun.lastCalculatedLocation
            )?.let {
                mapWidgetBinding.levelSelectorView.updateLevelsList(it)
            }
        }
    }

    /**
     * Clears the filters of the building and site outline layers
     * and sets the level on Pointr and Mapbox location layers
     *
     * @param level     The level
     * @param mapBoxMap The map whose style layers are updated
     */
    private fun updateLayersForLevel(level: Level, mapBoxMap: MapboxMap) {
        // Outline layers get an empty all() filter, which matches every feature, so they show
        // regardless of level; PTR and Mapbox location layers receive the level instead.
        mapBoxMap.style?.layers?.forEach { layer ->
            val builder = layer.id
            if (builder.startsWith("building-outline")) {
                when (layer) {
                    is FillExtrusionLayer -> {
                        layer.setFilter(Expression.all())
                    }
                    is FillLayer -> {
                        layer.setFilter(Expression.all())
                    }
                    is SymbolLayer -> {
                        layer.setFilter(Expression.all())
                    }
                }
            } else if (layer.id.startsWith("site-outline")) {
                when (layer) {
                    is FillExtrusionLayer -> {
                        layer.setFilter(Expression.all())
                    }
                    is FillLayer -> {
                        layer.setFilter(Expression.all())
                    }
                    is SymbolLayer -> {
                        layer.setFilter(Expression.all())
                    }
                }
            } else if (layer.isPTRLayer || layer.isMapboxLocationLayer) {
                // Layers that are neither outlines nor PTR or location layers are left untouched.
                layer.updateLevel(level)
            }
        }
    }

    /**
     * Returns the minimum Zoom level of a pointr layer from the current style
     */
    private val minPtrZoom: Float
        /**
         * Returns 0 without a style and Float.MAX_VALUE when no layer qualifies.
         */
        private get() {
            val mapboxMap = fragmentRef.get()?.mapFragment?.mapBoxMap
            val style = mapboxMap?.get()?.style ?: run {
                Plog.w("style is null")
                return 0f
            }
            var minZoom = Float.MAX_VALUE
            for (layer in style.layers) {
                // Skips layers with minZoom 0 or below, as well as outline, fill, extrusion and
                // mark-my-car layers. Qualifying minZooms of 17 and 18.5 give 17.
                if (layer.isPTRLayer && !(layer.minZoom <= 0f)) {
                    if (!layer.id.startsWith("building-outline") && !layer.id.startsWith("site-outline") && layer !is FillLayer && layer !is FillExtrusionLayer && !layer.isMarkMyCarLayer)
                        minZoom = min(minZoom, layer.minZoom)
                }
            }
            return minZoom
        }

    /**
     * Arranges the zoom ranges of the layers using the site zoom
     * and the minimum building zoom.
     *
     * @param maxZoomVal
     */
    fun arrangeZoomLevels(maxZoomVal: Double, minZoomVal: Double) {
        val mapboxMap = fragmentRef.get()?.mapFragment?.mapBoxMap
        val style = mapboxMap?.get()?.style ?: run {
            Plog.w("Style is null. Cannot arrange zoom levels!")
            return
        }
        val fillBuildingOutlineLayer = getBuildingOutlineLayer()
        // Without the fill_building-outline_ptr layer, no layer's zoom is changed.
        if (fillBuildingOutlineLayer == null) {
            Plog.w("Building outline layer `fill_building-outline_ptr` does not exist in the style. Cannot arrange zoom levels!")
            return
        }
        val maxZoomLayerVal = fillBuildingOutlineLayer.maxZoom
        // Returns when the outline layer already ends below the building zoom; maxZoom 16 with
        // minZoomVal 17.5 returns.
        if (maxZoomLayerVal < minZoomVal) {
            Plog.i("Building outline layer's maximum zoom level `$maxZoomLayerVal` is already less than calculated value `$minZoomVal`. No need to rearrange zoom levels.")
            return
        }
        val minPtrZoomVal = minPtrZoom
        // A missing configuration counts as enabled.
        val enableDynamicMinZoom = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.enableDynamicMinimumZoomLevel
                ?: true
        // Both bounds are lowered by 0.1 before they are applied; 16.0 becomes 15.9 and 17.5
        // becomes 17.4.
        val maxZoom = maxZoomVal.toFloat() - 0.1f
        val minZoom = minZoomVal.toFloat() - 0.1f
        if (enableDynamicMinZoom) {
            fragmentRef.get()?.mapFragment?.let {
                // The map's minimum zoom is only ever lowered to the site bound, never raised.
                if (it.minimumZoomLevel > maxZoom)
                    it.minimumZoomLevel = maxZoom.toDouble()
            }
        }
        // Shifts every PTR range down by the distance between the smallest PTR minZoom and the
        // building bound. With minPtrZoom 18 and minZoom 17.4, diff is 0.6, so a layer at 18 to 22
        // becomes 17.4 to 21.4.
        val diff = minPtrZoomVal - minZoom
        val mapboxLayerItr: Iterator<Layer> = style.layers.iterator()
        while (mapboxLayerItr.hasNext()) {
            val layer = mapboxLayerItr.next()
            // The branches are tested in order, so an id with an outline prefix is treated as an
            // outline even if it is also a PTR layer; the base building layers match by exact id.
            if (layer.id.startsWith("site-outline")) {
                layer.minZoom = 0f
                layer.maxZoom = maxZoom
            } else if (layer.id.startsWith("building-outline")) {
                layer.minZoom = 0f
                layer.maxZoom = minZoom
            } else if (layer.isPTRLayer) {
                // A maxZoom of 24 or more is left alone, and shifted results are capped at 24.
                if (layer.maxZoom < 24) {
                    layer.maxZoom = min(layer.maxZoom - diff, 24f)
                }
                // A minZoom of 0 stays 0, and shifted results are floored at 0.
                if (layer.minZoom > 0) {
                    layer.minZoom = max(layer.minZoom - diff, 0f)
                }
            } else if (layer.id == "buildings" || layer.id == "buildings-3D" || layer.id == "meta-buildings") {
                layer.minZoom = 0f
                layer.maxZoom = minZoom
            } else if (layer.isMarkMyCarLayer) {
                // Mark-my-car layers start at the same bound where the base building layers stop,
                // and run up to 24.
                layer.minZoom = minZoom
                layer.maxZoom = 24f
            }
        }
    }

    fun getPoiDistance(poi: Poi): Int {
        // With no current location the distance is 0.
        val curLoc: Location = getCurrentLocation()
                ?: return 0

        if (!curLoc.isValid) {
            //an invalid location is only used when it is geo valid and has a site
            if (curLoc.isGeoValid && curLoc.site != null) {
                Pointr.getPointr()?.pathManager?.let {
                    return it.getApproximateDistance(curLoc, poi).toInt()
                }
            }

            return 0
        }

        // A valid location uses the path manager's approximate distance; without a path manager
        // the result is 0.
        Pointr.getPointr()?.pathManager?.let {
            return it.getApproximateDistance(curLoc, poi).toInt()
        }

        return 0
    }

    override fun onDataManagerCompleteAllForSite(site: Site, isSuccess: Boolean, isDataReady: Boolean, error: List<ErrorMessage>) {
        // Failed completions leave the ready flag set, so a later successful completion can still
        // advertise.
        if (!isSuccess) return
        if (site != currentSite) {
            // For a non-current site, readiness is advertised only if no site is current now and
            // the site was flagged at start, that is, it was current then and currentSite has
            // since become null.
            if (currentSite == null && siteReadyFlags[site.internalIdentifier] == true) {
                // The flag is cleared before advertising, so each flagged start produces at most
                // one MapLoadStateReadyNotifier.
                siteReadyFlags[site.internalIdentifier] = false
                fragmentRef.get()?.searchFragment?.setSite(site)
                fragmentRef.get()?.advertise(MapLoadStateReadyNotifier)
            }
            return
        }
        // Completion for the current site advertises only after a flagged initial start.
        if (siteReadyFlags[site.internalIdentifier] != true) return
        siteReadyFlags[site.internalIdentifier] = false
        fragmentRef.get()?.searchFragment?.setSite(site)
        fragmentRef.get()?.advertise(MapLoadStateReadyNotifier)
    }

    override fun onDataManagerStartDataManagementForSite(site: Site, isInitialStart: Boolean) {
        super.onDataManagerStartDataManagementForSite(site, isInitialStart)
        // Only the initial start for the current site sets the flag; restarts and other sites do
        // not.
        if (site == currentSite && isInitialStart) {
            siteReadyFlags[site.internalIdentifier] = true
            // Null when there is no data manager; the notifier receives the value as is.
            val  isSiteReadyToExplore = Pointr.getPointr()?.dataManager?.isSiteContentReady(site)
            fragmentRef.get()?.advertise(MapWidgetLoadStateNotifier(this, isSiteReadyToExplore))
        }
    }

    /**
     * Retrieves the layer which controls building outline visibility
     *
     * @return The `fill_building-outline_ptr` [Layer] of the current style
     */
    fun getBuildingOutlineLayer(): Layer? {
        // Looked up by exact id in the current style; null when the fragment, map, style or layer
        // is missing.
        return fragmentRef.get()?.mapFragment?.mapBoxMap?.get()?.style?.getLayer("fill_building-outline_ptr")
    }


    /**
     * Shows the level with the default constraints, focus and animation.
     */
    fun showLevelWithDefaults(level: Level?) = showLevelInternal(level)

    /**
     * Shows the site with its constraints applied and the standard animation.
     */
    fun showSiteWithDefaults(site: Site?, callback: ((PTRBaseError?) -> Unit)? = null) =
        showSite(site, true, false, PTRMapAnimationType.standard, callback)

    /**
     * Shows the level, focusing the camera on it unless [applyConstraints] says the user's own
     * position wins.
     */
    fun show(level: Level?, applyConstraints: Boolean, animationType: PTRMapAnimationType?, zoom: Double, completionBlock: ((PTRBaseError?) -> Unit)?) =
        showLevelInternal(level, applyConstraints, animationType = animationType ?: PTRMapAnimationType.standard, zoom = zoom, c_ = completionBlock)

    /**
     * Moves the camera onto the level's building; a smooth pan keeps the recent navigation.
     */
    fun focusOnLevel(level: Level, smoothPan: Boolean, animationType: PTRMapAnimationType, tilt: Double = 0.0, onComplete: ((PTRBaseError?) -> Unit)? = null) =
        focusOnLevel(level, true, !smoothPan, animationType, -1.0, -1.0, onComplete)

    /**
     * The widget this worker draws for, held weakly.
     */
    fun getMapWidgetReference(): WeakReference<PTRMapWidgetFragment?> = fragmentRef

    /**
     * The layer that draws the site outline, whose zoom range bounds the site's own drawing.
     */
    val siteLayer: Layer?
        get() = fragmentRef.get()?.mapFragment?.mapBoxMap?.get()?.style?.getLayer("fill_site-outline_ptr")
}

package com.brabevel.core.map.views

import android.app.Dialog
import android.graphics.PointF
import com.mapbox.mapboxsdk.geometry.LatLng
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.MapDataWorker
import com.brabevel.PointrSiteLoader
import com.brabevel.core.management.PermissionManager
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.handlers.ExitButtonEventsHandler
import com.brabevel.core.map.handlers.LevelSelectorEventsHandler
import com.brabevel.core.map.handlers.LocationUpdatesEventsHandler
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.handlers.MapWidgetEventsHandler
import com.brabevel.core.map.handlers.MarkMyCarDetailsEventsHandler
import com.brabevel.core.map.handlers.PathFindingEventsHandler
import com.brabevel.core.map.handlers.PathUpdatesEventHandler
import com.brabevel.core.map.handlers.PoiDetailsEventsHandler
import com.brabevel.core.map.handlers.RouteSummaryEventsHandler
import com.brabevel.core.map.handlers.SearchEventsHandler
import com.brabevel.core.map.handlers.ToastMessageEventsHandler
import com.brabevel.core.map.handlers.TrackingModeEventsHandler
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.events_listeners.InfoButtonEventsListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarButtonEventsListener
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.PointrExecutor
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

class PTRMapWidgetFragment : PTRFragment() {

    /* -------------------------
     * Private / internal fields
     * ------------------------- */

    var mapTrackingModeButton: PTRMapTrackingModeButton? = null
        private set
    internal var widgetConfig: PTRMapWidgetConfiguration? = null
    internal var mapWidgetBinding: FragmentMapWidgetBinding? = null

    // User-selected context (may be null until user selects)
    internal var userSelectedLevel: Level? = null
    internal var userSelectedBuilding: Building? = null
    internal var userSelectedPoi: Poi? = null
    internal var userSelectedSite: Site? = null
    var userInteractionOccurred: Boolean = false
        private set

    private var pendingAction: (() -> Unit)? = null
    private var analyticsEnabled: Boolean = false
    internal var dialog: Dialog? = null
    private var webViewDialog: FullScreenWebViewDialog? = null

    // Fragment references and keys
    var mapFragment: PTRMapFragment? = null
    var searchFragment: SearchFragment? = null
    /**
     * Random for each fragment instance, so two widgets never share this dialog key.
     */
    internal val determiningLocationDialogId: String = UUID.randomUUID().toString()

    /* -------------------------
     * Handlers
     * ------------------------- */
    internal val mapWidgetEventsHandler by PTRHandler.lazyDeferred<MapWidgetEventsHandler>()
    public val searchEventsHandler by PTRHandler.lazyDeferred<SearchEventsHandler>()
    public val poiDetailEventsHandler by PTRHandler.lazyDeferred<PoiDetailsEventsHandler>()
    public val markMyCarEventsHandler by PTRHandler.lazyDeferred<MarkMyCarDetailsEventsHandler>()
    public val routeSummaryEventsHandler by PTRHandler.lazyDeferred<RouteSummaryEventsHandler>()
    public val levelSelectorEventsHandler by PTRHandler.lazyDeferred<LevelSelectorEventsHandler>()
    public val pathFindingEventsHandler by PTRHandler.lazyDeferred<PathFindingEventsHandler>()
    public val pathUpdatesEventsHandler by PTRHandler.lazyDeferred<PathUpdatesEventHandler>()
    public val mapEventsHandler by PTRHandler.lazyDeferred<MapEventsHandler>()
    public val markMyCarButtonEventsHandler by PTRHandler.lazyDeferred<MarkMyCarButtonEventsListener>()
    public val exitButtonEventsHandler by PTRHandler.lazyDeferred<ExitButtonEventsHandler>()
    public val infoButtonEventsHandler by PTRHandler.lazyDeferred<InfoButtonEventsListener>()
    public val locationUpdatesEventsHandler by PTRHandler.lazyDeferred<LocationUpdatesEventsHandler>()
    public val trackingModeEventsHandler by PTRHandler.lazyDeferred<TrackingModeEventsHandler>()
    public val toastMessageEventsHandler by PTRHandler.lazyDeferred<ToastMessageEventsHandler>()

    private val pendingTasks = PendingTasksHandler()

    internal val obReadyTaskHandler = PendingTasksHandler()

    /**
     * A single thread, so failure callbacks submitted from the focus methods run one at a time, in
     * submission order.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Handler for UI thread tasks
     */
    internal val executor = PointrExecutor.uiExecutor

    internal val mapDidEndLoadingTaskHandler = PendingTasksHandler()

    internal val markMyCarPendingTaskHandler = PendingTasksHandler()

    /* -------------------------
     * Data / managers
     * ------------------------- */
    internal lateinit var ptrMapWidgetDataManager: PointrSiteLoader
        private set

    internal val appTitle: String

        get() {
            // With onboarding enabled, the onboarding title wins when set. Otherwise the site
            // manager's client title is used, and an empty string when neither exists.
            widgetConfig?.isOnboardingEnabled?.let {
                if (it) {
                    widgetConfig?.onBoardingConfiguration?.appTitle?.let { return it }
                    return pointr?.siteManager?.clientTitle ?: ""
                } else {
                    return pointr?.siteManager?.clientTitle ?: ""
                }
            }

            return pointr?.siteManager?.clientTitle ?: ""
        }

    internal val shouldNoTrackingShowAlways: Boolean
        get() {
            // No current calculated location or no site means the no-tracking state is not forced.
            val loc =
                Pointr.getPointr()?.positionManager?.currentCalculatedLocation ?: return false

            val site = loc.site ?: return false

            // A site carrying the invalid-integer marker never forces the no-tracking state.
            // Otherwise the state is shown only while the blue dot is off screen.
            if (site.internalIdentifier == PositioningTypes.INVALID_INTEGER) {
                return false
            }

            return !isBlueDotOnScreen()
        }

    val lastCalculatedLocation: CalculatedLocation?
        get() {
            return mapFragment?.locationWorker?.getCurrentLocation()
        }

    val lastScreenPosition: PointF?
        get() {
            val deviceLocation = this.lastCalculatedLocation ?: return null

            // Check that the location's level is the one currently shown
            deviceLocation.level?.let { level ->
                if (mapDataWorker?.currentLevel?.index != level.index) {
                    // A location on a level other than the one shown gives no screen point. If the
                    // location has no level, this check is skipped and the point is still
                    // projected.
                    return null
                }
            }

            // The map projection is read on the UI thread. Other threads hand the same work to the
            // UI executor through a FutureTask.
            if (PointrExecutor.isUiThread()) {
                return this.mapFragment?.mapBoxMap?.get()?.projection?.toScreenLocation(
                    LatLng(
                        deviceLocation.lat,
                        deviceLocation.lon
                    )
                )
            } else {
                val future = FutureTask<PointF?> {
                    return@FutureTask this.mapFragment?.mapBoxMap?.get()?.projection?.toScreenLocation(
                        LatLng(
                            deviceLocation.lat,
                            deviceLocation.lon
                        )
                    )
                }
                executor.runOnUiThread(future)
                // Blocks the calling thread until the UI thread has run the projection. The
                // UI-thread case is handled above, so the UI thread never waits on itself here.
                return future.get()
            }
        }

    /**
     * 3000 ms, that is 3 seconds.
     */
    internal val trackingToastDurationInMs: Long = 3000L

    /**
     * 0 when Pointr or its analytics manager is unavailable.
     */
    val sessionCount: Int
        get() = pointr?.analyticsManager?.sessionCount ?: 0

    internal val mapDataWorker: MapDataWorker?
        get() = mapFragment?.mapDataWorker

    /**
     * Kotlin's lazy caches its first result, even when it is null. If Pointr or its parking
     * manager is missing on first access, every later listener call and resume gets null for this
     * fragment's lifetime.
     */
    private val toastMessageModelLazy: Lazy<ToastMessageModel?> =
        lazy<ToastMessageModel?> {
            Pointr.getPointr()
                ?.getParkingManager()
                ?.getToastMessageModel()
        }

    private val servicesStateListener: PermissionManager.Listener =
        object : PermissionManager.Listener {
            override fun onPermissionStateChanged(permissionState: Int) {
            }

            override fun onServicesStateChanged(serviceState: Int) {
                // ENABLED and WAITING both dismiss the toast, and DENIED queues it. Any other
                // state is ignored.
                when (serviceState) {
                    PermissionManager.STATE_ENABLED -> {
                        dismissToastMessage(toastMessageModelLazy.value)
                    }

                    PermissionManager.STATE_DENIED -> {
                        queueToastMessageModel(toastMessageModelLazy.value)
                    }

                    PermissionManager.STATE_WAITING -> {
                        dismissToastMessage(toastMessageModelLazy.value)
                    }
                }
            }
        }

    val locationServicesStateListenerForWayfinding: PermissionManager.Listener =
        object : PermissionManager.Listener {
            override fun onPermissionStateChanged(permissionState: Int) {
            }

            override fun onServicesStateChanged(serviceState: Int) {
            }
        }

    /* -------------------------
     * Map & site helpers
     * ------------------------- */

    public val site: Site?
        get() = mapFragment?.site

    public val level: Level?
        get() = mapFragment?.level

    public val building: Building?
        get() = mapFragment?.building

    /** Focuses the map on a given POI, changes level if necessary.
    @param poiDetailsModel - details of the POI to focus on.*/
    internal fun focusMapOnPoi(
        poiDetailsModel: PoiDetailsModel,
        animate: Boolean,
        onComplete: ((Boolean) -> Unit)?
    ) {
        val mapWidgetBinding =
            this.mapWidgetBinding ?: run {
                Plog.e(
                    ErrorCategory.InternalError,
                    ErrorCause.MapViewBindingNull
                )
                // The failure callback runs on the single background executor, not on the caller's
                // thread. Callers must not assume it runs on the UI thread.
                executorService.submit(Runnable { onComplete?.invoke(false) })
                return
            }

        val poi = poiDetailsModel.poi
        val level = poi.location.level ?: return

        // Focus on POI if it is already on current level
        if (level == mapWidgetBinding.levelSelector.selectedLevelModel?.level) {
            mapFragment?.animateMapViewToPoi(
                poi,
                animate,
                onComplete ?: { }
            )
            return
        }

        //Otherwise show the POI's level and focus on the POI once it is shown
        mapFragment?.show(level, false) {
            mapFragment?.animateMapViewToPoi(
                poi,
                animate,
                onComplete ?: { }
            )
            mapFragment?.mapEventsWorker?.notifyLevelChanged(level, false)
        }

    }


    internal fun focusMapOnPoiWithTiltedMap(poi: Poi, onComplete: ((Boolean) -> Unit)?) {
        // Tracking mode is changed before any check below, so it stays changed even when the
        // method then reports false.
        mapFragment?.trackingModeWorker?.setFocusOnLocation()

        val poiLevel = poi.location.level

        if (poiLevel == null) {
            Plog.e(
                ErrorCategory.ConfigurationErrors,
                ErrorCause.NoLevelForLocation
            )
            executorService.submit(Runnable { onComplete?.invoke(false) })
            return
        }

        val poiBuilding = poi.location.building ?: run {
            Plog.e(
                ErrorCategory.ConfigurationErrors,
                ErrorCause.NoBuildingForLocation
            )
            executorService.submit(Runnable { onComplete?.invoke(false) })
            return
        }

        // Zoom comes from the building geometry. A building without a zoom level reports false,
        // logged with the building's internal identifier.
        val zoomLevel = mapFragment?.siteBuildingGeometryManager?.getZoomForBuilding(poiBuilding)
            ?: run {
                Plog.e(
                    ErrorCategory.ConfigurationErrors,
                    ErrorCause.NoBuildingZoomLevel,
                    null,
                    arrayOf(poiBuilding.internalIdentifier)
                )
                executorService.submit(Runnable { onComplete?.invoke(false) })
                return
            }

        // On a level change, listeners are notified first. The level is focused with the
        // quick-access tilt, and the POI is focused only once that level focus completes. The tilt
        // falls back to 45 degrees when no global UI configuration exists.
        if (poiLevel != mapFragment?.mapDataWorker?.currentLevel) {
            mapFragment?.mapEventsWorker?.notifyLevelChanged(poiLevel, false)
            mapFragment?.mapDataWorker?.focusOnLevel(
                level = poiLevel,
                smoothPan = true,
                animationType = PTRMapAnimationType.none,
                tilt = getGlobalUiConfiguration()?.quickAccessTiltAngleInDegrees ?: 45.0,
                onComplete = {
                    mapFragment?.focus(
                        lat = poi.location.lat,
                        lon = poi.location.lon,
                        tiltDegrees = getGlobalUiConfiguration()?.quickAccessTiltAngleInDegrees ?: 45.0,
                        zoomLevel = zoomLevel
                    ) { onComplete?.invoke(true) }
                }
            )
        } else {
            // The same level is already shown, so the focus goes straight to the POI without
            // interrupting a running path animation.
            mapFragment?.focus(
                lat = poi.location.lat,
                lon = poi.location.lon,
                tiltDegrees = getGlobalUiConfiguration()?.quickAccessTiltAngleInDegrees ?: 45.0,
                zoomLevel = zoomLevel,
                interruptExistingPathAnimation = false
            ) { onComplete?.invoke(true) }
        }
    }

    /**
     * Loads the given site, building and level and focuses the map on the given coordinate.
     *
     * @param animationType Camera movement animation used when focusing the level.
     * @param onComplete callback invoked with true when the map was focused, false otherwise.
     */
    fun focusOnCoordinate(
        site: Int, building: Int, floor: Int,
        latitude: Double,
        longitude: Double,
        animationType: PTRMapAnimationType,
        onComplete: (Boolean) -> Unit
    ) {
        val retryAction: () -> Unit = { onComplete(false) }

        //Loading the level data
        ptrMapWidgetDataManager.loadLevel(site, building, floor) { level, building, site, error ->
            setLocationContext(site, building, level)

            // The loaded level is used only once pendingTasks passes a map-loaded flag. A load
            // error or a map that is not loaded reports false through retryAction.
            pendingTasks.handle { isMapLoaded ->
                // Map widget is not loaded, dont continue execution
                if (error != null || isMapLoaded != true) {
                    retryAction()
                    return@handle
                }
                level?.let {
                    // The coordinate is focused only after the level focus completes, and
                    // onComplete(true) fires when that camera move ends.
                    mapDataWorker?.focusOnLevel(
                        level = it,
                        smoothPan = false,
                        animationType = animationType,
                        onComplete = {
                            mapFragment?.focus(
                                lat = latitude,
                                lon = longitude
                            ) { onComplete(true) }
                        })
                }
            }
        }

    }

    override fun handleOnResume() {
        super.handleOnResume()

        // Registered on resume and removed in handleOnStop, so service-state toasts only react
        // while the fragment is started. If Pointr is null here, no listener is added.
        pointr?.permissionManager?.addListener(servicesStateListener)

        val permissionManager = pointr?.permissionManager
        // A toast is queued when Bluetooth permission is missing, or when permission is granted
        // but Bluetooth services are off. Every other case dismisses it, including when Pointr is
        // null.
        if (permissionManager == null ||
            permissionManager.hasBluetoothPermission
        ) {
            val pointr = pointr
            if (pointr == null) {
                dismissToastMessage(toastMessageModelLazy.value)
                return
            }

            val permissionManager = pointr.permissionManager

            if (permissionManager == null || permissionManager.isBluetoothServicesEnabled) {
                dismissToastMessage(toastMessageModelLazy.value)
                return
            }
        }

        queueToastMessageModel(toastMessageModelLazy.value)
    }

    /**
     * Handles lifecycle event onStop as per [Fragment].
     */
    override fun handleOnStop() {
        // Removed before the superclass stop runs, so no service-state callback reaches a stopping
        // fragment.
        pointr?.permissionManager?.removeListener(servicesStateListener)

        super.handleOnStop()
    }

}

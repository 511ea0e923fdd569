/*
 * Keeps the map's tracking mode in line with map gestures, level changes, path-finding and
 * location events, and keeps the tracking-mode button and failure reporting in step with it. Every
 * mode read or write goes through a controller looked up from the weakly held widget fragment on
 * each access. When that lookup fails, reads fall back to NOT_AVAILABLE or false and writes are
 * dropped. A button click either moves to the controller's next mode or, without a geo-valid
 * location, reports a failure or asks for location services.
 */
package com.brabevel.core.map.handlers

import androidx.lifecycle.Lifecycle
import com.brabevel.TrackingModeController
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.extensions.ptrOpenLocationSettings
import java.lang.ref.WeakReference

internal open class TrackingModeEventsHandler(mapWidgetFragment: PTRMapWidgetFragment) : TrackingModeEventsListener {

    /**
     * Held weakly, so this handler does not keep the fragment reachable; each use must tolerate
     * get() returning null.
     */
    private val fragmentRef = WeakReference(mapWidgetFragment)

    /**
     * The focus helper gets its own weak reference to the same fragment and is driven below
     * through reset, start and cancel.
     */
    internal var pathTrackingModeFocusHandler = PathTrackingModeFocusHandler(WeakReference(mapWidgetFragment))

    var currentTrackingMode: MapTrackingMode
        get() = trackingModeWorker?.currentTrackingMode ?: MapTrackingMode.NOT_AVAILABLE
        set(value) {
            // With no controller the assignment is ignored, so reading the mode back afterwards
            // yields NOT_AVAILABLE.
            trackingModeWorker?.setTrackingMode(value)
        }

    internal var prevTrackingMode: MapTrackingMode
        get() = trackingModeWorker?.previousTrackingMode ?: MapTrackingMode.NOT_AVAILABLE
        set(value) {
            trackingModeWorker?.previousTrackingMode = value
        }

    /**
     * Allow toast to be shown upon tracking mode change
     */
    var shouldShowTrackingModeToast: Boolean = true

    fun isTracking(): Boolean = trackingModeWorker?.isTracking() ?: false

    override fun handleLevelChange() {
        // The mode is written only when it differs, but the focus helper is reset on every level
        // change.
        if (currentTrackingMode != MapTrackingMode.NO_TRACKING) currentTrackingMode = MapTrackingMode.NO_TRACKING
        pathTrackingModeFocusHandler.reset()
    }

    override fun handleMapRotation() {
        trackingModeWorker?.let {
            // The focus helper is reset only while path tracking is enabled, while the mode drops
            // to NO_TRACKING after any rotation.
            if (it.isPathTrackingEnabled()) pathTrackingModeFocusHandler.reset()
        }
        currentTrackingMode = MapTrackingMode.NO_TRACKING
    }

    override fun handleMapScroll() {
        trackingModeWorker?.let {
            if (it.isPathTrackingEnabled()) pathTrackingModeFocusHandler.reset()
        }
        if (currentTrackingMode != MapTrackingMode.NO_TRACKING) currentTrackingMode = MapTrackingMode.NO_TRACKING
    }

    override fun handlePathFindingCancelled() {
        // Cancelled before the controller lookup, so the focus helper stops even when no
        // controller is available.
        pathTrackingModeFocusHandler.cancel()
        // Resetting tracking modes
        val modeWorker = trackingModeWorker ?: return
        val currentLoc = Pointr.getPointr()?.positionManager?.currentCalculatedLocation
        if (currentLoc != null) {
            // With a calculated location, only the two location modes are offered and the mode
            // rests at NO_TRACKING until the button is used; otherwise NOT_AVAILABLE is the only
            // mode.
            modeWorker.setEnabledModes(
                listOf(
                    MapTrackingMode.LOCATION_TRACKING,
                    MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION
                )
            )
            modeWorker.setTrackingMode(MapTrackingMode.NO_TRACKING)
        } else {
            modeWorker.setEnabledModes(
                listOf(MapTrackingMode.NOT_AVAILABLE)
            )
            modeWorker.setTrackingMode(MapTrackingMode.NOT_AVAILABLE)
        }
    }

    override fun handlePathFindingStarted() {
        val currentLoc = Pointr.getPointr()?.positionManager?.currentCalculatedLocation
        // An indoor-valid location selects PATH_TRACKING, a geo-valid one OUTDOOR_PATH_TRACKING,
        // and neither leaves the mode unchanged; the focus helper starts in all three cases.
        if (currentLoc != null && currentLoc.isValid) {
            currentTrackingMode = MapTrackingMode.PATH_TRACKING
        } else if (Pointr.getPointr()?.positionManager?.currentCalculatedLocation?.isGeoValid == true) {
            currentTrackingMode = MapTrackingMode.OUTDOOR_PATH_TRACKING
        }
        pathTrackingModeFocusHandler.start()
    }

    override fun handlePathFindingStopped() {
        pathTrackingModeFocusHandler.cancel()
        val caLoc = Pointr.getPointr()?.positionManager?.currentCalculatedLocation
        // With a location, the modes are refreshed by its geo validity; with none, the tracking
        // mode is reset.
        caLoc?.let {
            trackingModeWorker?.refreshTrackingModes(it.isGeoValid)
        } ?: trackingModeWorker?.resetTrackingMode()
    }

    override fun handlePoiHighlighted() {
        currentTrackingMode = MapTrackingMode.NO_TRACKING
    }

    override fun handleUserLocationDetected(asGeo: Boolean) {
        // While a path session is open, detection re-runs the path-start logic and asGeo is not
        // used.
        val pathSession = fragmentRef.get()?.mapFragment?.currentPathSession
        if (pathSession != null) {
            handlePathFindingStarted()
        } else {
            trackingModeWorker?.refreshTrackingModes(asGeo)
        }
    }

    override fun handleUserLocationLost() {
        trackingModeWorker?.resetTrackingMode()
    }

    override fun onClick() {
        // Marks the widget as touched before any other branch.
        fragmentRef.get()?.userInteractionOccurred = true
        val caLoc = Pointr.getPointr()?.positionManager?.currentCalculatedLocation
        if (caLoc == null || !caLoc.isGeoValid) {
            // NoPosition remains the cause when there is no permission manager or every check
            // passes.
            var errorCause: ErrorCause = ErrorCause.NoPosition

            val permissionManager = Pointr.getPointr()?.permissionManager
            permissionManager?.let { permissionManager ->
                val hasLocationPerm = permissionManager.hasLocationPermissionAlwaysOrWhileInUse

                // Approximate-only permission is tested before missing permission, so it yields
                // the accuracy cause instead of the generic permission cause.
                if (!hasLocationPerm && permissionManager.hasLocationPermissionNotPrecise) {
                    errorCause =
                        ErrorCause.AccuracyAuthorizationNotGranted
                } else if (!hasLocationPerm) {
                    errorCause =
                        ErrorCause.LocationPermissionsNotGranted
                } else if (!permissionManager.isLocationServicesEnabled()) {
                    errorCause =
                        ErrorCause.LocationServicesNotEnabled
                }

                // Disabled services lead to a request for location services from the activity and
                // an early return, with no failure reported.
                if (errorCause == ErrorCause.LocationServicesNotEnabled) {
                    fragmentRef.get()?.activity?.let {
                        permissionManager.requestLocationService(it)
                    }
                    return
                }
            }

            // The action attached to the UI error defaults to doing nothing, as for NoPosition.
            var pathFindingErrorAction: () -> Unit = { }
            if (errorCause == ErrorCause.LocationPermissionsNotGranted) {
                // Permission is checked again when the action runs, so settings open only if it is
                // still missing.
                pathFindingErrorAction = {
                    val hasLocationPerm =
                        Pointr.getPointr()?.permissionManager?.hasLocationPermissionAlwaysOrWhileInUse
                    if (hasLocationPerm == false)
                        fragmentRef.get()?.activity?.ptrOpenLocationSettings()
                }
            }else if (errorCause == ErrorCause.AccuracyAuthorizationNotGranted){
                // Settings open when the manager is gone or either the full or the approximate
                // permission is absent at run time.
                pathFindingErrorAction = {
                    val permissionManager = Pointr.getPointr()?.permissionManager
                    if (permissionManager == null
                        || !permissionManager.hasLocationPermissionAlwaysOrWhileInUse
                        || !permissionManager.hasLocationPermissionNotPrecise)
                        fragmentRef.get()?.activity?.ptrOpenLocationSettings()
                }
            }
            val errorMessage =
                PTRUIError(
                    errorCause
                ).apply {
                    errorIntent = ErrorIntent.TRACKING_MODE_CHANGE
                    setAsPathFindingError(pathFindingErrorAction)
                }
            val error = PTRError.NoLocation
            error.ptrUIError = errorMessage
            // The check runs on the UI thread, at the moment the posted block executes, so a
            // failure raised while the activity is not resumed is dropped.
            fragmentRef.get()?.executor?.runOnUiThread {
                // Only report the failure while the host activity is in the foreground
                if (fragmentRef.get()?.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                    fragmentRef.get()?.advertise { listener ->
                        if (listener is MapWidgetEventsListener) {
                            listener.onFailure(error)
                        }
                    }
                }
            }
            return
        } else {
            // A geo-valid location cycles to the controller's next mode, or to NO_TRACKING when
            // there is no controller.
            currentTrackingMode = trackingModeWorker?.getNextTrackingMode() ?: MapTrackingMode.NO_TRACKING
        }
    }

    override fun onMapTrackingModeButtonStateChanged(
        button: PTRMapTrackingModeButton,
        previousState: MapTrackingMode,
        newState: MapTrackingMode,
    ) {
        super.onMapTrackingModeButtonStateChanged(button, previousState, newState)
        // Off the UI thread, the call is re-posted to the map's root view and this pass stops, so
        // button updates below happen only on the UI thread.
        if (!PointrExecutor.isUiThread()) {
            fragmentRef.get()?.mapFragment?.mapFragmentBinding?.rootView?.post {
                onMapTrackingModeButtonStateChanged(button, previousState, newState)
            }
            return
        }
        if (previousState != newState){
            fragmentRef.get()?.let { widget ->
                if (widget.mapFragment?.currentPathSession != null && newState != MapTrackingMode.PATH_TRACKING && newState != MapTrackingMode.OUTDOOR_PATH_TRACKING)
                    return@let
                // The toast needs both the widget config flag and shouldShowTrackingModeToast.
                if (widget.mapFragment?.mapWidget?.get()?.widgetConfig?.isMapTrackingModeButtonEnabled == true && shouldShowTrackingModeToast)
                    widget.advertiseTrackingModeToastMessage(newState, previousState)
            }
        }
        val destination = fragmentRef.get()?.mapFragment?.pathWorker?.destination
        // Passes true only with a destination and a non-path mode: a set destination with
        // LOCATION_TRACKING gives true, while PATH_TRACKING gives false.
        button.updateUi(destination != null
                && newState != MapTrackingMode.PATH_TRACKING
                && newState != MapTrackingMode.OUTDOOR_PATH_TRACKING)
        // The new state is assigned after updateUi has run.
        button.state = newState
    }

    /**
     * Looked up on every access, so a replaced or cleared controller on the map fragment takes
     * effect immediately.
     */
    private val trackingModeWorker: TrackingModeController?
        get() = fragmentRef.get()?.mapFragment?.trackingModeWorker
}

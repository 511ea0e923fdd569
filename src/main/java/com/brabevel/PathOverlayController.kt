/*
 * Keeps the map's path overlay in step with a path session. setSession swaps which session this
 * controller listens to, and session callbacks are forwarded to the map widget as dispatch
 * objects. showPath pushes a path to the map on the UI thread, where drawPathSource splits the
 * nodes into one GeoJSON line per run of equal levels and writes them to the path source. A single
 * inter-building portal direction is shown or hidden beside the path. The widget is held weakly,
 * so steps that need it are skipped once it is gone.
 */
package com.brabevel

import android.graphics.Color
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.brabevel.core.configuration.UserInterfaceConfiguration
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.model.PathDirection
import com.brabevel.core.pathfinding.model.PathDirectionType
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.pathfinding.session.PathSessionListener
import com.brabevel.core.pathfinding.session.PathSessionState
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.internal.orElse
import java.lang.ref.WeakReference

internal class PathOverlayController(mapWidget: PTRMapWidgetFragment) : PathSessionListener {

    private val executor = PointrExecutor(PathOverlayController::class.java.toString())

    /**
     * Weak reference to the map widget
     */
    private val mapWidgetRef: WeakReference<PTRMapWidgetFragment> = WeakReference(mapWidget)

    /**
     * Gates setSession only; while false, setSession logs and returns without aborting, replacing
     * or clearing the current session.
     */
    private var enabled: Boolean = true
    var session: PathSession? = null
        private set
    /**
     * Copied from each non-null session in setSession; setSession(null) leaves it as it was, so
     * only clearDestination resets it.
     */
    var destination: LocationAware? = null
        private set
    /**
     * Read once when the controller is built; pathColor and pathWidth are derived from it at that
     * time and are not refreshed here.
     */
    private var uiConfiguration: UserInterfaceConfiguration? = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration
    private var pathColor = uiConfiguration?.let {
        try {
            // The stored hex gets a '#' prefix, so "3366FF" is parsed as "#3366FF"; a value
            // parseColor rejects is logged and leaves the color null, so the layer keeps its line
            // color.
            it.pathColor?.let { Color.parseColor("#$it") }
        } catch (e: Exception) {
            Plog.w("invalid hex provided for path color: ${it.pathColor}")
            null
        }
    }
    private var pathWidth = uiConfiguration?.pathWidth
    /**
     * The portal currently shown, or null; its location decides whether a new portal is shown, and
     * each hide resets it to null.
     */
    private var portalDirection: PathDirection? = null

    fun setSession(pathSession: PathSession?) {
        if (!enabled) {
            Plog.v("PathFinding is disabled. Won't take any action")
            return
        }

        pathSession?.apply { mapWidgetRef.get()?.advertise(MapWidgetPathfindingAction) }

        // The old session is aborted and then detached, so events it sends afterwards no longer
        // reach this controller.
        session?.run {
            abort()
            removeListener(this@PathOverlayController)
        }
        // For a new session, any portal left from the previous route is hidden and forgotten
        // before listening starts; for null, the orElse branch runs the close action instead.
        pathSession?.run {
            mapWidgetRef.get()?.advertise(PathSessionInitAction(pathSession))
            val portalDir = portalDirection
            mapWidgetRef.get()?.mapFragment?.hideInterBuildingPortal(portalDir)
            portalDirection = null

            addListener(this@PathOverlayController)
            this@PathOverlayController.destination = pathSession.destination
        } orElse { PathSessionCloseAction(this).invoke() }

        session = pathSession
    }

    private fun requestMapRender(path: Path?) {
        // getMapAsync hands over the map once it is ready; the companion function gets this
        // controller passed in to read width, color and the widget.
        mapWidgetRef.get()?.mapFragment?.mapView?.getMapAsync { mapBoxMap -> drawPathSource(this, path, mapBoxMap) }
    }

    fun showPath(path: Path?) {
        val currentCalculatedLocation = Pointr.getPointr()?.positionManager?.currentCalculatedLocation
        // isValid == false holds only for a present but invalid location; then, while tracking,
        // the map shows the first node level found, else a Poi destination's level.
        if (currentCalculatedLocation?.isValid == false && path != null) {
            mapWidgetRef.get()?.mapFragment?.run {
                if (trackingModeWorker?.isTracking() == true) {
                    (path.nodes.firstNotNullOfOrNull { it.location.level }
                        ?: (path.destination as? Poi)?.level)
                        ?.apply { show(this, false, false) }
                }
            }
        }

        // A valid source location enables indoor path tracking and a geo-valid one outdoor path
        // tracking; a path with neither, or no path, leaves the modes untouched.
        path?.source?.location?.also { loc ->
            when {
                loc.isValid -> mapWidgetRef.get()?.mapFragment?.trackingModeWorker?.setEnabledModes(listOf(MapTrackingMode.PATH_TRACKING))
                loc.isGeoValid -> mapWidgetRef.get()?.mapFragment?.trackingModeWorker?.setEnabledModes(listOf(MapTrackingMode.OUTDOOR_PATH_TRACKING))
            }
        }
        // Both steps touch map views, so they run at once on the UI thread or are posted through
        // executor, where cancelPendingJobs can still drop them.
        if (PointrExecutor.isUiThread()) {
            requestMapRender(path)
            updateInterBuildingPortal(path)
        } else {
            executor.runOnUiThread {
                requestMapRender(path)
                updateInterBuildingPortal(path)
            }
        }
    }

    fun cancelPendingJobs() {
        executor.cancelJobs()
    }

    private fun updateInterBuildingPortal(path: Path?) {
        if (path == null) {
            mapWidgetRef.get()?.mapFragment?.hideInterBuildingPortal(portalDirection)
            portalDirection = null
            Plog.i("No need to check for building portals since path is null")
            return
        }
        // Find the first direction on the route that enters or exits a building
        val portalDir = path.directions
            .firstOrNull {
                it.directionType == PathDirectionType.EnterBuilding
                        || it.directionType == PathDirectionType.ExitBuilding
            }
        // Only the first enter or exit direction counts, so a route through several buildings
        // shows one portal; with none, any shown portal is hidden.
        if (portalDir == null) {
            Plog.i("No inter-building portal on the route, no need to add portal image")
            portalDirection?.let {
                mapWidgetRef.get()?.mapFragment?.hideInterBuildingPortal(it)
                portalDirection = null
            }
            return
        }
        // A recalculated route with its portal at the same location leaves the map untouched; a
        // different location is shown and stored.
        if (portalDir.location != portalDirection?.location) {
            mapWidgetRef.get()?.mapFragment?.showInterBuildingPortal(portalDir)
            portalDirection = portalDir
        }

    }

    fun clearDestination() {
        destination = null
    }

    fun enable() {
        enabled = true
    }


    /**
     * Each session callback is forwarded to the map widget as a dispatch object carrying the
     * session and its payload; nothing is sent once the widget is gone.
     */
    override fun onPathSessionCalculatedLiveDirection(
        pathSession: PathSession,
        liveDirection: LiveDirection
    ) {
        super.onPathSessionCalculatedLiveDirection(pathSession, liveDirection)
        mapWidgetRef.get()?.apply {
            advertise(LiveDirectionDispatch(pathSession, liveDirection))
        }
    }

    override fun onPathSessionCalculatedPath(pathSession: PathSession, calculatedPath: Path) {
        super.onPathSessionCalculatedPath(pathSession, calculatedPath)
        mapWidgetRef.get()?.apply {
            advertise(PathSessionDispatch(pathSession, calculatedPath))
        }
    }

    override fun onPathSessionRerouted(pathSession: PathSession) {
        mapWidgetRef.get()?.apply {
            advertise(RerouteDispatch(pathSession))
        }
    }

    override fun onPathSessionUpdatedState(
        pathSession: PathSession,
        sessionState: PathSessionState
    ) {
        when (sessionState) {
            // On Arrived or Aborted the controller detaches and hides its portal before the state
            // is advertised, so PathStateDispatch handlers see the portal already hidden.
            PathSessionState.Arrived, PathSessionState.Aborted -> {
                pathSession.removeListener(this)
                mapWidgetRef.get()?.mapFragment?.hideInterBuildingPortal(portalDirection)
                portalDirection = null
            }

            else -> {}
        }
        super.onPathSessionUpdatedState(pathSession, sessionState)
        mapWidgetRef.get()?.advertise(PathStateDispatch(pathSession, sessionState))
    }


    companion object {
        private fun drawPathSource(
            controller: PathOverlayController,
            path: Path?,
            mapBoxMap: MapboxMap
        ) {
            // Without a style, or below without the path layer, the error is logged and the map is
            // left as it is.
            val style: Style = mapBoxMap.style
                ?: run {
                    Plog.e(
                        ErrorCategory.MaplibreFailure,
                        ErrorCause.NoMaplibreStyle
                    )
                    return
                }

            val currentPathLayer = style.getLayer(MapConstants.PATH_PTR_LAYER) ?: run {
                Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoLayerPath)
                return
            }

            // A null or empty path only hides the layer; the source keeps its previous GeoJSON.
            if (path == null || path.nodes.isEmpty()) {
                currentPathLayer.setProperties(PropertyFactory.visibility(Property.NONE))
                return
            }

            val pathSource = style.getSourceAs<GeoJsonSource>(MapConstants.PATH_SOURCE_PTR)
                ?: run {
                    Plog.e(
                        ErrorCategory.MaplibreFailure,
                        ErrorCause.NoSourcePath
                    )
                    currentPathLayer.setProperties(PropertyFactory.visibility(Property.NONE))
                    return
                }

            controller.pathWidth?.also {
                currentPathLayer.setProperties(PropertyFactory.lineWidth(it))
            }
            controller.pathColor?.also {
                currentPathLayer.setProperties(PropertyFactory.lineColor(it))
            }

            var currentLevel: Level? =
                path.nodes.firstOrNull()?.location?.level // NOTE: Initially assuming all points on same level

            val geoJsonList = mutableListOf<Feature>()
            var currentPoints: ArrayList<Point> = arrayListOf()

            // Nodes are walked last to first, cutting a line at each level change. Example: levels
            // A,A,B,B start currentLevel at A; node 3 (B) differs with no points yet, so
            // currentLevel becomes B; nodes 3 and 2 form a B line when node 1 (A) arrives; nodes 1
            // and 0 become the A line below.
            for (i in path.nodes.size - 1 downTo 0) {
                val node = path.nodes[i]
                val nodeLevel = node.location.level

                if (nodeLevel != currentLevel) {
                    // currentLevel is null here only if nodeLevel is not, so the !! cannot fail;
                    // points gathered from levelless nodes are then tagged with this node's level.
                    if (currentLevel == null) currentLevel = nodeLevel!!

                    if (currentPoints.isNotEmpty()) {
                        geoJsonList.add(buildPathFeature(currentLevel, currentPoints))
                        currentPoints = arrayListOf()
                    }
                    currentLevel = nodeLevel
                }
                currentPoints.add(Point.fromLngLat(node.location.lon, node.location.lat))
            }

            // Add remaining points
            if (currentPoints.isNotEmpty()) {
                // If no node had a level, the location worker's current level is used; if that is
                // missing too, buildPathFeature writes INVALID_INTEGER.
                val fallbackLevel = currentLevel
                    ?: controller.mapWidgetRef.get()?.mapFragment?.locationWorker?.currentLocation?.level
                geoJsonList.add(buildPathFeature(fallbackLevel, currentPoints))
            }

            pathSource.setGeoJson(FeatureCollection.fromFeatures(geoJsonList))

            // Explicit visibility check
            if (currentPathLayer.visibility.value != Property.VISIBLE) {
                // Visibility is set only when the layer is not already visible, undoing the hide
                // left by an earlier empty path.
                currentPathLayer.setProperties(PropertyFactory.visibility(Property.VISIBLE))
            }
        }

        /**
         * Tags each line with level index, building id and site id; any missing link in that chain
         * gets INVALID_INTEGER.
         */
        private fun buildPathFeature(level: Level?, points: ArrayList<Point>): Feature =
            Feature.fromGeometry(LineString.fromLngLats(points)).apply {
                this.addNumberProperty(
                    MapConstants.LEVEL_NUMBER_PROPERTY,
                    level?.index ?: PositioningTypes.INVALID_INTEGER
                )
                this.addNumberProperty(
                    MapConstants.BUILDING_ID_PROPERTY,
                    level?.building?.internalIdentifier ?: PositioningTypes.INVALID_INTEGER
                )
                this.addNumberProperty(
                    MapConstants.SITE_ID_PROPERTY,
                    level?.building?.site?.internalIdentifier ?: PositioningTypes.INVALID_INTEGER
                )
            }
    }
}

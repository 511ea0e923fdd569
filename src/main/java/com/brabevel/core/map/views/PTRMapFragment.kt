package com.brabevel.core.map.views

import com.brabevel.core.geometry.GeoPoint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brabevel.BlueDotLocationEngine
import com.brabevel.CameraRegistry
import com.brabevel.FragmentMapBinding
import com.brabevel.LevelViewModelFactory
import com.brabevel.MapAnnotationManager
import com.brabevel.MapDataWorker
import com.brabevel.MapFragmentHelper
import com.brabevel.MapLayerController
import com.brabevel.MapLayerManager
import com.brabevel.MapWidgetNotifier
import com.brabevel.OfflineRegionManager
import com.brabevel.PathOverlayController
import com.brabevel.RoutePathScheduler
import com.brabevel.TrackingModeController
import com.brabevel.core.geojson.Feature
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.managers.PTRMapOfflineManager
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRMapLayer
import com.brabevel.core.map.models.PTRMapViewAnnotationLayer
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.poi.PoiDetailsView
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.model.PathDirection
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.util.PointrExecutor
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hosts the MapLibre map of the map widget: it owns the map view and the workers that draw the
 * site, its levels, POIs, paths and the user's location on it, and forwards map events to the
 * widget. Calls made before the map is ready wait in [fragmentReadyTaskHandler].
 */
class PTRMapFragment : PTRFragment() {

    companion object {
        /** Zoom levels a map layer is shown between unless it says otherwise. */
        val defaultMinimumZoomLevel: Double = 15.0
        val defaultMaximumZoomLevel: Double = 22.0

        /** How long the fly-over camera animation runs. */
        val flyOverAnimationDurationInSeconds: Double = 3.0

        private const val DEFAULT_LOCATION_ZOOM_LEVEL = 19.0
        private const val LOAD_TILE_TIMEOUT_SECONDS = 10L
        private const val FLY_OVER_HEADING = 30.0

        private var defaultLayerForSelection: SymbolLayer? = null

        /** The layer markers go to when no other is asked for. */
        private val ANNOTATION_LAYER = PTRMapViewAnnotationLayer("annotations")

        /**
         * The symbol layer of the map style that selections are drawn above, once a style loaded.
         */
        internal fun getDefaultLayerForSelection(): SymbolLayer? = defaultLayerForSelection

        fun getFlyOverAnimationHeading(): Double = FLY_OVER_HEADING

        /**
         * Called once the map view hands out its map: keeps it and sets the camera limits and
         * the listeners, then loads the style.
         */
        @JvmStatic
        fun setupMap(fragment: PTRMapFragment, mapboxMap: MapboxMap) {
            fragment.mapBoxMap = WeakReference(mapboxMap)
            // The camera registry moves this map from now on; its loop ends in onDestroyView.
            CameraRegistry.setMapFragment(WeakReference(fragment))
            mapboxMap.setMinZoomPreference(fragment.minimumZoomLevel)
            mapboxMap.setMaxZoomPreference(fragment.maximumZoomLevel)
            mapboxMap.addOnMoveListener(PTRMapFragmentMapboxMapOnMoveListener(fragment))
            mapboxMap.addOnCameraMoveStartedListener(CameraMoveListener())
            val styleUrl = fragment.pointr?.configurationManager?.globalConfiguration?.sdkConfiguration?.styleJsonUrl
            val builder = if (styleUrl.isNullOrBlank()) Style.Builder() else Style.Builder().fromUri(styleUrl)
            mapboxMap.setStyle(builder) { onMapLoaded(fragment, mapboxMap) }
        }

        /**
         * Called when the map's style has loaded: the workers that need the map are made and the
         * calls waiting for the map run.
         */
        @JvmStatic
        fun onMapLoaded(fragment: PTRMapFragment, mapboxMap: MapboxMap) {
            val style = mapboxMap.style
            defaultLayerForSelection = style?.layers?.filterIsInstance<SymbolLayer>()?.lastOrNull()
            fragment.mapLayerController = MapLayerController(mapboxMap, fragment)
            fragment.mapLoaded.set(true)
            fragment.wasMapStyleLoaded.set(true)
            fragment.fragmentReadyTaskHandler.runPendingOperations()
            fragment.mapRenderingListener.onDidFinishRenderingMap(true)
        }

        /**
         * Downloads the site's tiles for offline use, telling the listener how it went.
         */
        @JvmStatic
        fun loadOfflineTiles(
            fragment: PTRMapFragment,
            site: Site,
            listener: PTRMapOfflineManager.PTRMapOfflineUpdateListener,
        ) {
            val context = fragment.context ?: return
            val map = fragment.mapBoxMap?.get() ?: return
            OfflineRegionManager(context).downloadRegion(map, site, listener)
        }

        /**
         * Tells the camera registry when the user started moving the map.
         */
        @JvmStatic
        fun notifyCameraMoveStarted(reason: Int) {
            if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
                CameraRegistry.setLastGestureTime(System.currentTimeMillis())
            }
        }
    }

    internal var mapBoxMap: WeakReference<MapboxMap>? = null
    var mapView: MapView? = null
        private set
    internal var mapFragmentBinding: FragmentMapBinding? = null
    private var widgetRef: WeakReference<PTRMapWidgetFragment>? = null
    internal val mapWidget: WeakReference<PTRMapWidgetFragment>?
        get() = widgetRef

    val executor: PointrExecutor = PointrExecutor(PTRMapFragment::class.java.simpleName)
    internal val fragmentReadyTaskHandler = PendingTasksHandler()
    internal val mapLoaded = AtomicBoolean(false)
    internal val wasMapStyleLoaded = AtomicBoolean(false)
    internal var loadTileTimeoutRunner: ScheduledFuture<*>? = null
    private val timeoutExecutor = Executors.newSingleThreadScheduledExecutor()

    internal val mapRenderingListener = MapView.OnDidFinishRenderingMapListener { fully ->
        if (fully) {
            isMapFullyRendered = true
            StartFragmentReadyAction(this).invoke()
        }
    }

    internal var mapDataWorker: MapDataWorker? = null
    internal var locationWorker: BlueDotLocationEngine? = null
    internal var trackingModeWorker: TrackingModeController? = null
    internal var mapEventsWorker: MapWidgetNotifier? = null
    internal var levelSelectorWorker: LevelViewModelFactory? = null
    internal var pathWorker: PathOverlayController? = null
    internal var mapLayerController: MapLayerController? = null
    val routeWorker = RoutePathScheduler()
    val customDrawingsWorker = MapLayerManager()
    val annotationManager = MapAnnotationManager()
    internal val siteBuildingGeometryManager = MapFragmentHelper(WeakReference(this))

    /** Markers on the map by their id. */
    val annotations: MutableMap<String, PTRMapViewMarker> = HashMap()

    /** Ids of the POIs a filter leaves on the map; null or empty shows every POI. */
    var filteredPoiSet: Set<String>? = null
        private set

    var highlightedPoi: Poi? = null
        private set

    /**
     * The route the map shows. A new one goes to the path worker, which draws it and tells the
     * widget its states (Init first, which opens the path-finding view).
     */
    var currentPathSession: PathSession? = null
        set(value) {
            if (value !== field) pathWorker?.setSession(value)
            field = value
        }
    var currentPath: Path? = null

    var minimumZoomLevel: Double = defaultMinimumZoomLevel
    var maximumZoomLevel: Double = defaultMaximumZoomLevel

    internal var moveIgnored = false
    internal var rotationAtMoveStart = -1.0
    internal val rotationTolerance = 5.0
    internal val rotationalDirection: Double?
        get() = mapBoxMap?.get()?.cameraPosition?.bearing

    internal val currentTrackingMode: MapTrackingMode
        get() = trackingModeWorker?.getCurrentTrackingMode() ?: MapTrackingMode.NOT_AVAILABLE

    val site: Site?
        get() = mapDataWorker?.currentSite
    val building: Building?
        get() = mapDataWorker?.currentBuilding
    val level: Level?
        get() = mapDataWorker?.currentLevel

    fun setMapWidget(mapWidget: WeakReference<PTRMapWidgetFragment>) {
        widgetRef = mapWidget
    }

    fun getDefaultLocationZoomLevel(): Double = DEFAULT_LOCATION_ZOOM_LEVEL

    /**
     * The zoom the camera follows a path at: the location zoom, a little closer.
     */
    internal fun getDefaultLocationZoomLevelForPath(): Double = DEFAULT_LOCATION_ZOOM_LEVEL + 0.5

    /**
     * The map's bottom margin in pixels: the part of the map covered by the widget's bottom
     * sheets.
     */
    internal fun getBottomMargin(): Int = (mapView?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMapBinding.inflate(inflater, container)
        mapFragmentBinding = binding
        mapView = binding.mapView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val widget = mapWidget?.get()
        val map = mapView ?: return
        map.onCreate(savedInstanceState)
        map.addOnDidFinishRenderingMapListener(mapRenderingListener)
        mapEventsWorker = MapWidgetNotifier(widget)
        locationWorker = BlueDotLocationEngine(widget)
        trackingModeWorker = TrackingModeController(widget)
        levelSelectorWorker = LevelViewModelFactory()
        if (widget != null) {
            mapDataWorker = MapDataWorker(widget, siteBuildingGeometryManager)
            pathWorker = PathOverlayController(widget)
        }
        map.getMapAsync(MapReadyCallback(this, 0))
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The camera loop that setupMap started ends with the map it moves.
        CameraRegistry.stopCameraUpdates()
        mapView?.onDestroy()
        mapView = null
        mapFragmentBinding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Completes the callback once the map has drawn every frame, or with an error when that
     * takes longer than the tile timeout.
     */
    fun waitUntilFramesAreFullyRendered(callback: ((PTRBaseError?) -> Unit)?) {
        val map = mapView
        if (map == null) {
            callback?.invoke(PTRBaseError(ErrorCause.MapViewBindingNull))
            return
        }
        val listener = FrameRenderedListener(this, callback)
        loadTileTimeoutRunner?.cancel(true)
        loadTileTimeoutRunner = timeoutExecutor.schedule({
            executor.runOnUiThread {
                mapView?.removeOnDidFinishRenderingFrameListener(listener)
                callback?.invoke(PTRBaseError(ErrorCause.MapNotRenderedFully))
            }
        }, LOAD_TILE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        map.addOnDidFinishRenderingFrameListener(listener)
    }

    fun loadTilesForSite(site: Site, callback: ((PTRBaseError?) -> Unit)?) {
        fragmentReadyTaskHandler.handle(PTRMapFragmentLoadTilesForSite(this, site, callback))
    }

    fun loadTilesForBuilding(building: Building, callback: ((PTRBaseError?) -> Unit)?) {
        fragmentReadyTaskHandler.handle(PTRMapFragmentLoadTilesForBuilding(this, building, callback))
    }

    fun loadTilesForLevel(level: Level, callback: ((PTRBaseError?) -> Unit)?) {
        fragmentReadyTaskHandler.handle(PTRMapFragmentLoadTilesForLevel(this, level, callback))
    }

    fun show(site: Site, animationType: PTRMapAnimationType, callback: ((PTRBaseError?) -> Unit)?) {
        fragmentReadyTaskHandler.handle(ShowSiteAction(this, site, animationType, callback))
    }

    fun show(building: Building, animationType: PTRMapAnimationType, callback: ((PTRBaseError?) -> Unit)?) {
        fragmentReadyTaskHandler.handle(ShowBuildingAction(this, building, callback, animationType))
    }

    /**
     * Shows the level. The callback gets null when the level is on the map, or the error's
     * message when it could not be shown.
     */
    fun show(
        level: Level?,
        animated: Boolean = true,
        cachedOnly: Boolean = true,
        highResolution: Boolean = false,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        callback: ((String?) -> Unit)? = null,
    ) {
        if (level == null) {
            callback?.invoke(ErrorCause.CouldntFetchLevel.description)
            return
        }
        fragmentReadyTaskHandler.handle {
            executor.runOnUiThread {
                mapDataWorker?.showLevel(level) { error ->
                    callback?.invoke(error?.message)
                } ?: callback?.invoke(ErrorCause.MapViewBindingNull.description)
            }
        }
    }

    fun showBuilding(building: Building, animationType: PTRMapAnimationType, onSuccess: (() -> Unit)?, onFailure: ((PTRError) -> Unit)?) {
        show(building, animationType) { error ->
            if (error == null) onSuccess?.invoke() else onFailure?.invoke(PTRError.NoBuilding.apply { ptrUIError = PTRUIError(error.cause) })
        }
    }

    fun showLevel(level: Level, animationType: PTRMapAnimationType, isUserAction: Boolean, onSuccess: (() -> Unit)?, onFailure: ((PTRError) -> Unit)?) {
        show(level, animated = isUserAction, animationType = animationType) { error ->
            if (error == null) onSuccess?.invoke() else onFailure?.invoke(PTRError.NoLevel.apply { ptrUIError = PTRUIError(ErrorCause.CouldntFetchLevel) })
        }
    }

    fun showPathFinding(site: Site, poi: Poi, animationType: PTRMapAnimationType) {
        mapWidget?.get()?.showPathFinding(site, poi, animationType, null)
    }

    fun showPathFinding(site: Site, poiInternalIdentifier: String, animationType: PTRMapAnimationType) {
        val poi = pointr?.poiManager?.getPoiByIdentifier(site, poiInternalIdentifier) ?: return
        showPathFinding(site, poi, animationType)
    }

    fun showPoiCategory(site: Site, categoryName: String, animationType: PTRMapAnimationType) {
        mapWidget?.get()?.showPoiCategory(site, animationType, categoryName) { }
    }

    fun performDeepLinkAction(deepLinkAction: PTRDeepLinkAction, animationType: PTRMapAnimationType, onComplete: (Boolean) -> Unit) {
        val widget = mapWidget?.get() ?: return onComplete(false)
        fragmentReadyTaskHandler.handle(PerformDeepLinkAction(deepLinkAction, widget, animationType) { error -> onComplete(error.isNullOrEmpty()) })
    }

    /**
     * Moves the camera to the coordinate, tilted and zoomed as given.
     */
    /**
     * Moves the camera to the point at the given zoom, keeping the padding free; the callback gets
     * null when the camera arrived, or a message when the move was cancelled or impossible.
     */
    fun scrollToLocation(point: GeoPoint, zoom: Double, padding: DoubleArray, callback: ((String?) -> Unit)?) {
        moveCameraTo(point, zoom, padding, callback)
    }

    /**
     * Moves the camera to the point at the default zoom for a location.
     */
    fun zoomToLocation(point: GeoPoint, padding: DoubleArray, callback: ((String?) -> Unit)?) {
        moveCameraTo(point, getDefaultLocationZoomLevel(), padding, callback)
    }

    private fun moveCameraTo(point: GeoPoint, zoom: Double, padding: DoubleArray, callback: ((String?) -> Unit)?) {
        val map = mapBoxMap?.get()
        if (map == null) {
            callback?.invoke(ErrorCause.MapNotLoaded.description)
            return
        }
        val builder = CameraPosition.Builder()
            .target(LatLng(point.lat, point.lon))
            .zoom(zoom)
        if (padding.size == 4) builder.padding(padding)
        executor.runOnUiThread {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), object : MapboxMap.CancelableCallback {
                override fun onCancel() {
                    callback?.invoke(ErrorCause.MaplibreCameraError.description)
                }

                override fun onFinish() {
                    callback?.invoke(null)
                }
            })
        }
    }

    /**
     * Moves the camera to the coordinate with the given bearing and tilt at the current zoom; the
     * completion gets null when the camera arrived, or an error when the move was cancelled.
     */
    fun focus(
        latitude: Double,
        longitude: Double,
        rotation: Double,
        tiltAngle: Double,
        animate: Boolean,
        completion: ((PTRBaseError?) -> Unit)?,
    ) {
        val map = mapBoxMap?.get() ?: return completion?.invoke(PTRBaseError(ErrorCause.MapNotLoaded)) ?: Unit
        val position = CameraPosition.Builder()
            .target(LatLng(latitude, longitude))
            .bearing(rotation)
            .tilt(tiltAngle)
            .zoom(map.cameraPosition.zoom)
            .build()
        executor.runOnUiThread {
            if (!animate) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                completion?.invoke(null)
                return@runOnUiThread
            }
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position), object : MapboxMap.CancelableCallback {
                override fun onCancel() {
                    completion?.invoke(PTRBaseError(ErrorCause.MaplibreCameraError))
                }

                override fun onFinish() {
                    completion?.invoke(null)
                }
            })
        }
    }

    /**
     * Moves the camera to the coordinate; a missing tilt or zoom keeps the camera's current one.
     * A path animation running on the map is left alone when interruptExistingPathAnimation is false.
     */
    fun focus(
        lat: Double,
        lon: Double,
        tiltDegrees: Double? = null,
        zoomLevel: Double? = null,
        interruptExistingPathAnimation: Boolean = true,
        onComplete: (() -> Unit)? = null,
    ) {
        val map = mapBoxMap?.get() ?: return
        val current = map.cameraPosition
        val position = CameraPosition.Builder()
            .target(LatLng(lat, lon))
            .tilt(tiltDegrees ?: current.tilt)
            .zoom(zoomLevel ?: current.zoom)
            .build()
        executor.runOnUiThread {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position), object : MapboxMap.CancelableCallback {
                override fun onCancel() {
                    onComplete?.invoke()
                }

                override fun onFinish() {
                    onComplete?.invoke()
                }
            })
        }
    }

    /**
     * Moves the camera to the POI, at the default zoom for a location.
     */
    fun animateMapViewToPoi(poi: Poi, animate: Boolean = true, onComplete: (Boolean) -> Unit) {
        val map = mapBoxMap?.get() ?: return onComplete(false)
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(poi.location.lat, poi.location.lon), getDefaultLocationZoomLevel())
        executor.runOnUiThread {
            if (animate) {
                map.animateCamera(update, object : MapboxMap.CancelableCallback {
                    override fun onCancel() {
                        onComplete(false)
                    }

                    override fun onFinish() {
                        onComplete(true)
                    }
                })
            } else {
                map.moveCamera(update)
                onComplete(true)
            }
        }
    }

    fun handleLevelChange(level: Level) {
        mapEventsWorker?.notifyLevelChanged(level, true)
    }

    fun handleZoomChange(zoom: Double) {
        mapDataWorker?.updateZoomForSite(site)
    }

    fun highlightPoi(poi: Poi) {
        highlightedPoi = poi
        fragmentReadyTaskHandler.handle(HighlightPoiAction(this, poi))
    }

    fun unhighlightPoi(poi: Poi) {
        if (highlightedPoi == poi) highlightedPoi = null
        fragmentReadyTaskHandler.handle(UnhighlightPoiAction(this, poi))
    }

    fun unhighlightAllPois() {
        highlightedPoi = null
        fragmentReadyTaskHandler.handle(UnhighlightAllPoisAction(this))
    }

    fun filterPois(list: List<Poi>?) {
        filteredPoiSet = list?.map { it.id }?.toSet()
        fragmentReadyTaskHandler.handle(FilterPoisAction(this, list))
    }

    fun showQuickAccessPois(poi: Poi, pois: List<Poi>) {
        fragmentReadyTaskHandler.handle(ShowQuickAccessPoisAction(this, poi, pois.toMutableList()))
    }

    fun hideQuickAccessPois() {
        fragmentReadyTaskHandler.handle(HideQuickAccessPoisAction(this))
    }

    fun highlightQuickAccessPoi(poi: Poi) {
        fragmentReadyTaskHandler.handle(HighlightQuickAccessPoiAction(this, poi))
    }

    fun showInterBuildingPortal(direction: PathDirection) {
        fragmentReadyTaskHandler.handle(ShowInterBuildingPortalAction(this, direction))
    }

    fun hideInterBuildingPortal(direction: PathDirection?) {
        fragmentReadyTaskHandler.handle(HideInterBuildingPortalAction(this, direction))
    }

    /**
     * Adds the marker's annotation, replacing any annotation the marker already has.
     */
    fun addAnnotation(marker: PTRMapViewMarker, level: Level? = null) {
        fragmentReadyTaskHandler.handle(RemoveAnnotationAction(marker, this, ANNOTATION_LAYER))
    }

    fun addAnnotations(markers: ArrayList<PTRMapViewMarker>, level: Level? = null) {
        val map = mapView ?: return
        fragmentReadyTaskHandler.handle(AddAnnotationsAction(this, map, markers, ANNOTATION_LAYER))
    }

    fun removeAnnotation(marker: PTRMapViewMarker) {
        removeAnnotation(marker) { }
    }

    /**
     * Removes the marker's annotation and then runs next.
     */
    internal fun removeAnnotation(marker: PTRMapViewMarker, next: () -> Unit) {
        val map = mapView ?: return
        fragmentReadyTaskHandler.handle {
            annotations.values.remove(marker)
            annotationManager.removeMarkers(map, listOf(marker), next)
        }
    }

    fun removeAllAnnotations(callback: (() -> Unit)? = null) {
        val map = mapView ?: return
        annotations.clear()
        annotationManager.clearAnnotations(map, PTRMapFragmentRemoveAllAnnotations(callback))
    }

    fun addLayer(layer: PTRMapLayer, layerIdentifier: String? = null, callback: ((Boolean, String) -> Unit)? = null) {
        fragmentReadyTaskHandler.handle(AddLayerAction(this, layer, layerIdentifier, callback))
    }

    fun removeLayer(layerIdentifier: String, callback: ((Boolean, String?) -> Unit)? = null) {
        fragmentReadyTaskHandler.handle(RemoveLayerAction(this, layerIdentifier, callback))
    }

    fun addFeatures(features: List<Feature>, layerIdentifier: String, callback: ((Boolean, String?) -> Unit)? = null) {
        fragmentReadyTaskHandler.handle(AddFeaturesAction(this, features, layerIdentifier, callback))
    }

    fun removeFeatures(features: List<Feature>, callback: ((Boolean, String?) -> Unit)? = null) {
        fragmentReadyTaskHandler.handle(PTRMapFragmentRemoveFeatures(this, features, callback))
    }

    fun removeAllFeatures(callback: ((Boolean, String?) -> Unit)? = null) {
        fragmentReadyTaskHandler.handle(PTRMapFragmentRemoveAllFeatures(this, callback))
    }

    /**
     * True once the map has reported a fully rendered frame.
     */
    var isMapFullyRendered: Boolean = false
        internal set

    /**
     * Finds the sites whose bounds meet the visible region and tells listeners about them, and
     * about the site under the camera's target when there is one.
     */
    internal fun invokeSiteDetection() {
        val map = mapBoxMap?.get() ?: return
        val sites = Pointr.getPointr()?.siteManager?.getSites() ?: return
        val region = map.projection.visibleRegion.latLngBounds
        val visible = sites.filter { site ->
            val box = site.boundingBox
            box.southLatitude <= region.getLatNorth() && box.northLatitude >= region.getLatSouth() &&
                box.westLongitude <= region.getLonEast() && box.eastLongitude >= region.getLonWest()
        }
        mapEventsWorker?.notifySitesBuildings(visible, visible.flatMap { it.buildings })
        val target = map.cameraPosition.target ?: return
        val focused = visible.firstOrNull { site ->
            val box = site.boundingBox
            target.latitude in box.southLatitude..box.northLatitude &&
                target.longitude in box.westLongitude..box.eastLongitude
        } ?: return
        mapEventsWorker?.notifySiteBuildings(focused, focused.buildings)
    }

    /**
     * False from the start of a fly-over animation until it finishes; true otherwise.
     */
    var isFlyoverFinish: Boolean = true
        private set

    internal fun onFlyoverBegin() {
        moveIgnored = true
        isFlyoverFinish = false
    }

    internal fun onFlyoverFinish() {
        moveIgnored = false
        isFlyoverFinish = true
    }
}

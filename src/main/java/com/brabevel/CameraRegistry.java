/*
 * Queues camera changes for a MapboxMap and applies them from a polling loop. Public methods
 * append PTRCameraUpdateRequest objects to the shared pendingRequests list. runUpdateLoop runs on
 * the executor's background thread, hands processCameraRequests to the UI thread, waits for it,
 * then sleeps 500 ms. A pass is skipped while cameraBusy is set; otherwise it may swap in a fresh
 * tracking request built from the device location and tracking mode, then sends the head of the
 * queue to the map. Path following keeps state across passes to pick a camera layout and to show
 * or hide a turn-back toast.
 */
package com.brabevel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.brabevel.core.configuration.Configuration;
import com.brabevel.core.configuration.UserInterfaceConfiguration;
import com.brabevel.core.geometry.GeoPoint;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.PositionManager;
import com.brabevel.core.map.helpers.PTRCameraUpdate;
import com.brabevel.core.map.helpers.PTRCameraUpdateRequest;
import com.brabevel.core.map.models.BottomSheet;
import com.brabevel.core.map.models.CameraRequestType;
import com.brabevel.core.map.models.MapTrackingMode;
import com.brabevel.core.map.models.ToastMessageModel;
import com.brabevel.core.map.views.PTRMapAnimationType;
import com.brabevel.core.map.views.PTRMapFragment;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.map.views.pathfinding.NavigationFooterView;
import com.brabevel.core.map.views.pathfinding.PathFindingView;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.pathfinding.model.Path;
import com.brabevel.core.pathfinding.model.PathNode;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.positioning.model.BoundingBox;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.core.positioning.model.Location;
import com.brabevel.core.positioning.model.PositioningTypes;
import com.brabevel.core.util.PointrExecutor;
import com.brabevel.core.util.Utils;

import kotlin.jvm.functions.Function1;
import java.util.Arrays;
import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CameraRegistry is a central service for managing camera movements and updates.
 * It handles complex camera positioning logic including path tracking, level changes,
 * and user interaction states.
 */
public final class CameraRegistry {
    /**
     * Flags value with none of the bits tested by animateToPoint or animateToPosition set.
     */
    public static final int NO_FLAGS = 0;

    /**
     * Weak handle on the fragment that owns the map; every map, view, path and default-zoom lookup
     * in this class starts here and yields an empty Optional or null once it is unset or its
     * referent is collected.
     */
    private static WeakReference<PTRMapFragment> mapFragment;
    /**
     * While true, processCameraRequests does nothing, so neither tracking updates nor queued
     * requests advance; stopCameraUpdates resets it to false and getCameraBusy hands this same
     * instance to other code.
     */
    private static final AtomicBoolean cameraBusy = new AtomicBoolean(false);
    /**
     * Runs the polling loop in the background and each processing pass on the UI thread; its name
     * is built from the string form of the class object.
     */
    private static final PointrExecutor executor = new PointrExecutor(CameraRegistry.class + "");
    /**
     * FIFO queue filled from any thread and drained one request per pass on the UI thread;
     * Collections.synchronizedList makes single add and remove calls atomic, while iteration must
     * hold the list's own lock, as processCameraRequests does.
     */
    private static List<PTRCameraUpdateRequest> pendingRequests = Collections.synchronizedList(new LinkedList<>());
    /**
     * Checked once per loop iteration, so setting it ends runUpdateLoop only after the current
     * pass and its 500 ms sleep have finished.
     */
    private static final AtomicBoolean loopStopped = new AtomicBoolean(false);

    /**
     * Camera bearing recorded at the last tracking update and compared with the next target
     * bearing to decide whether the turn exceeds the rotation threshold; starts at -1.
     */
    private static double lastBearing = -1;
    /**
     * Set from outside through setLastCameraPosition and read only by startTracking, which saves
     * its tilt.
     */
    private static CameraPosition lastCameraPosition;
    /**
     * Whether the path seen by the previous updatePathCamera call was indoor; it is null before
     * the first call and after stopCameraUpdates, and null forces the zoom and tilt reset in the
     * start-of-path layout.
     */
    private static Boolean lastPathIndoor;
    /**
     * True while the user is far enough from the path's first node that updatePathCamera uses the
     * flat whole-path layout; it also gates setLastGestureTime, which ignores calls while this is
     * false.
     */
    private static boolean pathTracking;
    /**
     * Fragment bottom margin seen at the last tracking update; a change in the fragment's value
     * triggers a new tracking request even when position and bearing are steady.
     */
    private static int bottomMargin;
    /**
     * Camera tilt captured by startTracking and animated back to by resetCamera.
     */
    private static double savedTilt;
    /**
     * Time of the last map gesture in milliseconds, compared with System.currentTimeMillis. While
     * non-null it forces a tracking request on each pass and, in the far layout, holds the user's
     * zoom for 5000 ms.
     */
    private static Long lastGestureTime;
    /**
     * Toast currently queued on the map widget, or null; a non-null value stops
     * showTurnBackToastInternal from queuing another.
     */
    private static ToastMessageModel turnBackToast;

    private CameraRegistry() {
        // Private constructor to prevent instantiation
    }

    // --- Core API Methods ---

    /**
     * Generic method to update camera properties using a PTRCameraUpdate.
     * 
     * @param latitude Target latitude, or null to keep current latitude
     * @param longitude Target longitude, or null to keep current longitude
     * @param bearing Target bearing in degrees
     * @param tilt Target tilt in degrees
     * @param zoom Target zoom level
     * @param padding Camera padding (left, top, right, bottom)
     * @param animate Whether to animate the camera transition instead of easing it
     * @param onComplete Callback to execute when camera update finishes
     */
    public static void updateCamera(Double latitude, Double longitude,
                                   double bearing, double tilt, double zoom,
                                   double[] padding, boolean animate,
                                   Function1 onComplete) {
        // The target stays null unless both coordinates are given, so a single null drops the
        // position from the update entirely.
        LatLng target = null;
        if (latitude != null && longitude != null) {
            target = new LatLng(latitude, longitude);
        }
        
        PTRCameraUpdate cameraUpdate = new PTRCameraUpdate(
            bearing, target, tilt, zoom, padding);
        
        // The request only joins the queue here and reaches the map on a later loop pass.
        CameraRequestType requestType = animate ? 
            CameraRequestType.Animate : CameraRequestType.Ease;
        
        // onComplete is wrapped in CameraUpdateErrorHandler rather than passed on directly.
        PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
            cameraUpdate, requestType, new CameraUpdateErrorHandler(onComplete));
        
        // Returns at once; since each pass takes one request, a request queued behind two others
        // waits at least two passes of 500 ms.
        pendingRequests.add(request);
    }
    
    /**
     * Eases the camera to a specific point with the given parameters.
     * Provides fine-grained control over camera properties through a bitfield flags parameter.
     * 
     * @param latitude Target latitude, or null to keep current latitude
     * @param longitude Target longitude, or null to keep current longitude
     * @param zoom Target zoom level
     * @param padding Camera padding (left, top, right, bottom)
     * @param onComplete Callback to execute when the camera update finishes
     * @param flags Bit mask: 0x1 and 0x2 drop the latitude and longitude, 0x4, 0x8 and 0x10 set
     *              bearing, tilt and zoom to -1, 0x20 drops the padding
     */
    public static void animateToPoint(Double latitude,
                                      Double longitude,
                                      double zoom,
                                      double[] padding,
                                      Function1 onComplete,
                                      int flags) {

        // Each bit replaces one argument. Example: flags 0x11 makes latitude null and zoom -1, so
        // updateCamera builds no target at all even though longitude was kept; bearing and tilt
        // stay 0 and the padding passes through.
        Double resolvedLatitude = (flags & 1) != 0 ? null : latitude;
        Double resolvedLongitude = (flags & 2) != 0 ? null : longitude;
        // Bearing and tilt have no caller value; they are 0 unless their bit turns them into -1.
        double resolvedBearing = (flags & 4) != 0 ? -1 : 0;
        double resolvedTilt = (flags & 8) != 0 ? -1 : 0;
        double resolvedZoom = (flags & 0x10) != 0 ? -1 : zoom;
        // Padding survives only while bit 0x20 is clear.
        double[] resolvedPadding = (flags & 0x20) == 0 ? padding : null;
        
        // Call the more specific updateCamera method with all our resolved parameters
        updateCamera(resolvedLatitude, resolvedLongitude, 
                    resolvedBearing, resolvedTilt, resolvedZoom, 
                    resolvedPadding, false, onComplete);
    }

    /**
     * Queues an eased move to the given point, at a zoom no lower than the fragment default when
     * adjustZoom holds; bits other than 0x4 and 0x8 in flags are ignored.
     */
    public static void animateToPosition(double latitude,
                                         double longitude,
                                         boolean keepCurrentLatitude,
                                         double[] padding,
                                         Function1 onComplete,
                                         int flags) {

        // Bit 0x4 forces the zoom adjustment, bit 0x8 replaces the padding with zeros
        boolean adjustZoom = (flags & 4) != 0 ? true : keepCurrentLatitude;
        // With bit 0x8 the padding becomes a new four-element zero array, not null, and
        // animateToPoint passes it on because 76 leaves bit 0x20 clear.
        double[] resolvedPadding = (flags & 8) != 0 ? new double[4] : padding;

        double zoom;
        if (adjustZoom) {
            // Takes the larger of the live camera zoom and the fragment default, so this step
            // never lowers the zoom below the live one. Example: live 16 with default 18 gives 18,
            // and live 19.5 gives 19.5; without a map both sides are the default, which is 18 when
            // the fragment is gone.
            zoom = Math.max(
                Optional.ofNullable(findMapBoxMapReference())
                    .map(WeakReference::get)
                    .map(MapboxMap::getCameraPosition)
                    .map(it -> it.zoom)
                    .orElse(getMapFragmentZoomLevel(mapFragment)),

                getMapFragmentZoomLevel(mapFragment));
        }  else {
            // -1 is the same value animateToPoint produces when its zoom bit is set, and it
            // reaches updateCamera unchanged.
            zoom = -1;
        }

        // 76 sets bits 0x4 and 0x8, plus 0x40, which animateToPoint does not test. So bearing and
        // tilt become -1, while latitude, longitude, the zoom above and resolvedPadding pass
        // through.
        animateToPoint(latitude, longitude, zoom, resolvedPadding, onComplete, 76);
    }

    /**
     * Queues an animated move to a point with the given bearing, tilt 0 and no padding.
     */
    public static void animateToLocation(double latitude,
                                         double longitude,
                                         double bearing,
                                         boolean keepCurrentLatitude,
                                         Function1 onComplete) {
        // Uses the live camera zoom, or the fragment default when no map is reachable.
        double zoomLevel = Optional.ofNullable(findMapBoxMapReference())
                .map(WeakReference::get)
                .map(MapboxMap::getCameraPosition)
                .map(it -> it.zoom)
                .orElse(getMapFragmentZoomLevel(mapFragment));

        // keepCurrentLatitude set to true replaces the live zoom with the fragment's default zoom.
        zoomLevel = keepCurrentLatitude ? getMapFragmentZoomLevel(mapFragment) : zoomLevel;

        PTRCameraUpdate cameraUpdate = new PTRCameraUpdate(bearing, new LatLng(latitude, longitude), 0.0, zoomLevel, null);

        // Uses CameraErrorHandler, not the CameraUpdateErrorHandler that updateCamera uses.
        PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
            cameraUpdate, CameraRequestType.Animate, new CameraErrorHandler(onComplete));

        pendingRequests.add(request);
    }

    /**
     * Fits the camera to a bounding box, then queues a request whose kind depends on
     * animationType; any type other than none, standard and flyOver queues nothing, so onComplete
     * is not called.
     */
    public static void animateToBounds(BoundingBox boundingBox,
                                   PTRMapAnimationType animationType,
                                   double bearing,
                                   double tilt,
                                   Function1 onComplete) {

        // Built from the north, east, south and west edges; only its center is used below.
        LatLngBounds bounds = LatLngBounds.Companion.from(
            boundingBox.getNorthLatitude(),
            boundingBox.getEastLongitude(),
            boundingBox.getSouthLatitude(),
            boundingBox.getWestLongitude());

        // Bounds update with bearing, tilt and padding all zero, used only to find the zoom that
        // fits the box; the requested bearing and tilt are applied afterwards.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            LatLngBounds.Companion.from(
                boundingBox.getNorthLatitude(),
                boundingBox.getEastLongitude(),
                boundingBox.getSouthLatitude(),
                boundingBox.getWestLongitude()), 0.0, 0.0, 0);

        // Resolving the update may hop to the UI thread and wait up to 5 s; a null result or a
        // missing map gives -1.
        double zoomLevel = Optional.ofNullable(findMapBoxMapReference())
            .map(WeakReference::get)
            .map(it -> getCameraPositionOnUiThread(it, cameraUpdate))
            .map(it -> it.zoom)
            .orElse(-1.0);

        // Clamps to the fragment's minimum zoom (0 without a fragment), so the -1 fallback becomes
        // that minimum.
        zoomLevel = Math.max(zoomLevel, Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getMinimumZoomLevel).orElse(0.0));

        // Calculate camera position to fit the bounds
        PTRCameraUpdate boundsCameraUpdate = new PTRCameraUpdate(bearing, bounds.getCenter(), tilt, zoomLevel, null);

        // none moves instantly and standard animates; both use the caller's bearing and tilt.
        switch (animationType) {
            case none: {
                PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
                    boundsCameraUpdate,
                    CameraRequestType.Move,
                    onComplete);

                pendingRequests.add(request);
            }
            break;
            case standard: {
                PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
                    boundsCameraUpdate,
                    CameraRequestType.Animate,
                    onComplete);

                pendingRequests.add(request);
            }
            break;
            case flyOver : {

                // Fly-over first jumps to the center with bearing and tilt 0 at 80% of the fitted
                // zoom, so 17.5 becomes 14.0. FlyOverCameraRequester, built with the bounds and
                // the full zoom, receives the completion of that jump.
                boundsCameraUpdate = new PTRCameraUpdate(0.0, bounds.getCenter(), 0.0, zoomLevel * 0.8, null);

                PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
                    boundsCameraUpdate,
                    CameraRequestType.Move,
                    new FlyOverCameraRequester(bounds, zoomLevel, onComplete));

                pendingRequests.add(request);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Zooms the map camera to a target zoom level.
     * 
     * @param targetZoom The zoom level to set
     * @param animated Whether to use animation
     * @param onComplete Callback to execute when zoom completes
     */    
    public static void zoomCamera(double targetZoom, boolean animated, Function1 onComplete) {
        // Passes a raw CameraUpdate, so only the zoom changes; a non-animated request is an
        // instant move rather than an ease.
        CameraUpdate zoomUpdate = CameraUpdateFactory.zoomTo(targetZoom);
        PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
            zoomUpdate,
            animated ? CameraRequestType.Animate : CameraRequestType.Move,
            onComplete
        );
        pendingRequests.add(request);
    }
    
    /**
     * Rotates the map camera to a target angle.
     * 
     * @param targetAngle The bearing angle in degrees
     * @param animated Whether to use animation
     * @param onComplete Callback to execute when rotation completes
     */    
    public static void rotateToBearing(double targetAngle, boolean animated, Function1 onComplete) {
        // Same pattern as zoomCamera, changing only the bearing.
        CameraUpdate rotateUpdate = CameraUpdateFactory.bearingTo(targetAngle);
        PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
            rotateUpdate,
            animated ? CameraRequestType.Animate : CameraRequestType.Move,
            onComplete
        );
        pendingRequests.add(request);
    }
    
    /**
     * Eases the map camera to a target destination.
     * 
     * @param destination The target location
     * @param targetZoom The zoom level to set, or null to keep current
     * @param padding Camera padding (left, top, right, bottom)
     * @param onComplete Callback to execute when ease completes
     */    
    public static void easeToLocation(GeoPoint destination, Double targetZoom, double[] padding, Function1 onComplete) {
        // Bearing, tilt and zoom start at 0; the zoom is replaced only when targetZoom is
        // non-null, and the padding is set even when it is null.
        LatLng targetLatLng = new LatLng(destination.getLat(), destination.getLon());
        PTRCameraUpdate cameraUpdate = new PTRCameraUpdate(0.0, targetLatLng, 0.0, 0.0, null);
        cameraUpdate.setPadding(padding);
        if (targetZoom != null) {
            cameraUpdate.setZoom(targetZoom);
        }
        PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
            cameraUpdate, 
            CameraRequestType.Ease, 
            onComplete
        );
        pendingRequests.add(request);
    }
    
    /**
     * Resets the camera tilt to the saved value and clears the padding.
     */    
    public static void resetCamera() {
        // Tilt returns to savedTilt from startTracking, which is 0 if tracking never started;
        // bearing and zoom are 0, and the padding is zero on all four sides.
        PTRCameraUpdate resetUpdate = new PTRCameraUpdate(
            0.0,
            null,
            savedTilt,
            0.0,
            new double[]{0.0, 0.0, 0.0, 0.0});

        PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
            resetUpdate, 
            CameraRequestType.Animate, NoOpStringCallbackOne.INSTANCE);
        pendingRequests.add(request);
        
        // The toast is dismissed right away, not after the animation ends.
        dismissTurnBackToast();
    }

    /**
     * Start camera updates and begin the camera update loop.
     */
    public static void startCameraUpdates() {
        // Clears the stop flag before queuing the loop; otherwise the new loop would exit on its
        // first check.
        loopStopped.set(false);
        executor.runOnBackground(CameraRegistry::startUpdateLoop);
    }

    /**
     * Stops the loop after its current pass, drops queued requests without calling their
     * callbacks, and releases the busy flag so a later loop can process again.
     */
    public static void stopCameraUpdates() {
        loopStopped.set(true);

        pendingRequests.clear();
        cameraBusy.set(false);
        // Null makes the next updatePathCamera call reset zoom and tilt as at the start of a path.
        lastPathIndoor = null;
    }

    /**
     * Sets the map fragment and starts the camera update loop in the background.
     */
    public static void setMapFragment(WeakReference<PTRMapFragment> mapFragment) {
        // Stores the handle used by every map lookup before the loop is queued, so the loop's
        // passes can reach the new map.
        CameraRegistry.mapFragment = mapFragment;

        // loopStopped is cleared here and in startCameraUpdates. The executor has one background
        // thread, so a loop queued while another runs starts only after that one has stopped, and
        // then ends at once unless the flag was cleared again.
        loopStopped.set(false);

        executor.runOnBackground(CameraRegistry::startUpdateLoop);
    }

    /**
     * Starts a new path tracking session and initializes the camera for following the path.
     * This is typically called when beginning navigation along a path.
     */    
    public static void startTracking() {
        // Remembers the current tilt for resetCamera, or 0 if no camera position was ever
        // reported.
        savedTilt = Optional.ofNullable(lastCameraPosition).map(it -> it.tilt).orElse(0.0);

        // Takes effect only if pathTracking is already true, since setLastGestureTime ignores
        // calls otherwise.
        setLastGestureTime(null);

        // Path-following zoom comes from the fragment (18 if it is gone), and the tilt from
        // configuration (45 by default).
        double targetZoom = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getDefaultLocationZoomLevelForPath$app).orElse(18.);

        double targetTilt = Optional.ofNullable(Pointr.getPointr())
                .map(Pointr::getConfigurationManager)
                .map(ConfigurationManager::getGlobalConfiguration)
                .map(Configuration::getUserInterfaceConfiguration)
                .map(UserInterfaceConfiguration::getPathTrackingTiltAngleInDegrees)
                .orElse(45.0);

        // No target is given and the bearing is 0.
        PTRCameraUpdate cameraUpdate = new PTRCameraUpdate(0.0, null, targetTilt, targetZoom, null);

        PTRCameraUpdateRequest request = new PTRCameraUpdateRequest(
            cameraUpdate,
            CameraRequestType.Animate,
            NoOpStringCallbackTwo.INSTANCE);

        pendingRequests.add(request);
    }

    public static WeakReference<PTRMapFragment> getMapFragment() {
        return mapFragment;
    }

    /**
     * Gesture times are recorded or cleared only while pathTracking is true; calls in any other
     * state change nothing.
     */
    public static void setLastGestureTime(Long time) {
        if (!pathTracking) {
            return; // Not in path tracking
        }

        lastGestureTime = time;
    }

    /**
     * Computes on the caller's thread; getCameraPositionOnUiThread is the variant that moves the
     * work to the UI thread.
     */
    public static CameraPosition computeCameraPosition(MapboxMap mapboxMap, CameraUpdate update) {
        return getCameraPositionSafely(mapboxMap, update);
    }

    public static WeakReference<MapboxMap> getMapReference() {
        return findMapBoxMapReference();
    }

    public static void setLastCameraPosition(CameraPosition cameraPosition) {
        lastCameraPosition = cameraPosition;
    }

    /**
     * Adds a custom camera update request to the queue.
     * 
     * @param request The camera update request to process
     */
    public static void addCameraRequest(PTRCameraUpdateRequest request) {
        // Appended to the tail, so it waits behind earlier requests; if its type is Tracking, it
        // is cancelled when a pass builds a newer tracking request.
        pendingRequests.add(request);
    }

    /**
     * Gets the current camera busy state.
     */
    public static AtomicBoolean getCameraBusy() {
        // Returns the shared instance, so callers can set or clear the flag that gates
        // processCameraRequests.
        return cameraBusy;
    }

    /**
     * Removes the turn-back toast from the map widget if one is shown; the field is cleared even
     * when the widget can no longer be reached.
     */
    private static void dismissTurnBackToast() {
        if (turnBackToast == null) {
            return;
        }

        Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getMapWidget$app)
                .map(WeakReference::get)
                .ifPresent(it -> it.dismissToastMessage(turnBackToast));

        turnBackToast = null;
    }

    /**
     * Returns null when no fragment handle is set or the fragment was collected; otherwise it
     * returns the fragment's map reference, whose referent may itself be gone, so callers still
     * map through WeakReference::get.
     */
    private static WeakReference<MapboxMap> findMapBoxMapReference() {
        WeakReference<PTRMapFragment> mapFragmentRef = mapFragment;
        if (mapFragmentRef == null) return null;
        
        PTRMapFragment fragment = mapFragmentRef.get();
        if (fragment == null) return null;
        
        return fragment.getMapBoxMap$app();
    }

    /**
     * Reports whether the calculated location lies beyond the disconnection threshold from the
     * first path node; a missing path, node list, start point or location counts as not far.
     */
    private static boolean isFarFromPathStart() {
        Path path = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getCurrentPath)
                .orElse(null);
        if (path == null) {
            return false; // No path found
        }

        if (path.getNodes().isEmpty()) {
            return false; // Path has no nodes
        }

        GeoPoint pathStartPoint = path.getNodes().get(0)
                .getLocation()
                .getGeoPoint();

        if (pathStartPoint == null) {
            return false; // Path start point is null
        }

        Location calculatedLocation = Optional
                .ofNullable(Pointr.getPointr())
                .map(Pointr::getPositionManager)
                .map(PositionManager::getCurrentCalculatedLocation)
                .orElse(null);

        if (calculatedLocation == null) {
            return false; // No calculated location available
        }

        GeoPoint calculatedGeoPoint = calculatedLocation.getGeoPoint();
        if (calculatedGeoPoint == null) {
            return false; // Calculated geo point is null
        }

        // Distance in meters from the first node to the calculated location, taken as an absolute
        // value.
        double distance = Math.abs(Utils.Companion
                .computeDistanceAndBearing$app(pathStartPoint, calculatedGeoPoint)
                .getDistance());

        // Threshold in meters from configuration: 11 by default for an indoor path and 21 for an
        // outdoor one; the outer fallback uses the indoor value.
        double threshold = Optional
            .ofNullable(mapFragment)
            .map(WeakReference::get)
            .map(PTRMapFragment::getCurrentPath)
            .map(it -> {
                if (it.isIndoorPath()) {
                    return ((float) Optional.ofNullable(Pointr.getPointr())
                        .map(Pointr::getConfigurationManager)
                        .map(ConfigurationManager::getGlobalConfiguration)
                        .map(Configuration::getUserInterfaceConfiguration)
                        .map(UserInterfaceConfiguration::getDisconnectedIndoorPathDistanceThresholdInMeters)
                        .orElse(11f));
                } else {
                    return ((float) Optional.ofNullable(Pointr.getPointr())
                        .map(Pointr::getConfigurationManager)
                        .map(ConfigurationManager::getGlobalConfiguration)
                        .map(Configuration::getUserInterfaceConfiguration)
                        .map(UserInterfaceConfiguration::getDisconnectedOutdoorPathDistanceThresholdInMeters)
                        .orElse(21.0f));
                }
            })
            .orElse((float) Optional.ofNullable(Pointr.getPointr())
                .map(Pointr::getConfigurationManager)
                .map(ConfigurationManager::getGlobalConfiguration)
                .map(Configuration::getUserInterfaceConfiguration)
                .map(UserInterfaceConfiguration::getDisconnectedIndoorPathDistanceThresholdInMeters)
                .orElse(11f));
        // The test is strict: at an indoor threshold of 11, 11.0 m is not far but 11.1 m is.
        return distance > threshold;
    }

    /**
     * Same checks and threshold as isFarFromPathStart but with a tighter cutoff of 0.75 of it,
     * which leaves a gap between entering and leaving the far layout in updatePathCamera.
     */
    private static boolean isNearPathStart() {
        Path currentPath = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getCurrentPath)
                .orElse(null);

        if (currentPath == null) {
            return false; // No path found
        }

        if (currentPath.getNodes().isEmpty()) {
            return false; // Path has no nodes
        }

        GeoPoint pathStartPoint = currentPath.getNodes().get(0)
                .getLocation()
                .getGeoPoint();

        if (pathStartPoint == null) {
            return false; // Path start point is null
        }

        Location calculatedLocation = Optional
                .ofNullable(Pointr.getPointr())
                .map(Pointr::getPositionManager)
                .map(PositionManager::getCurrentCalculatedLocation)
                .orElse(null);

        if (calculatedLocation == null) {
            return false; // No calculated location available
        }

        GeoPoint calculatedGeoPoint = calculatedLocation.getGeoPoint();
        if (calculatedGeoPoint == null) {
            return false; // Calculated geo point is null
        }

        double distance = Math.abs(Utils.Companion
                .computeDistanceAndBearing$app(pathStartPoint, calculatedGeoPoint)
                .getDistance());

        double threshold = Optional
                .ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getCurrentPath)
                .map(it -> {
                    if (it.isIndoorPath()) {
                        return ((float) Optional.ofNullable(Pointr.getPointr())
                                .map(Pointr::getConfigurationManager)
                                .map(ConfigurationManager::getGlobalConfiguration)
                                .map(Configuration::getUserInterfaceConfiguration)
                                .map(UserInterfaceConfiguration::getDisconnectedIndoorPathDistanceThresholdInMeters)
                                .orElse(11f));
                    } else {
                        return ((float) Optional.ofNullable(Pointr.getPointr())
                                .map(Pointr::getConfigurationManager)
                                .map(ConfigurationManager::getGlobalConfiguration)
                                .map(Configuration::getUserInterfaceConfiguration)
                                .map(UserInterfaceConfiguration::getDisconnectedOutdoorPathDistanceThresholdInMeters)
                                .orElse(21.0f));
                    }
                }).orElse((float) Optional.ofNullable(Pointr.getPointr())
                        .map(Pointr::getConfigurationManager)
                        .map(ConfigurationManager::getGlobalConfiguration)
                        .map(Configuration::getUserInterfaceConfiguration)
                        .map(UserInterfaceConfiguration::getDisconnectedIndoorPathDistanceThresholdInMeters)
                        .orElse(11f));

        // Inclusive cutoff: an indoor threshold of 11 gives 8.25 m, and an outdoor threshold of 21
        // gives 15.75 m.
        return distance <= (threshold * 0.75);
    }

    /**
     * Queues at most one turn-back toast and creates nothing without a context; the field is set
     * before queuing, so a missing widget still leaves a toast recorded as shown.
     */
    private static void showTurnBackToastInternal() {
        if (turnBackToast != null) {
            return;
        }

        Context context = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getContext)
                .orElse(null);

        if (context == null) {
            return;
        }

        turnBackToast = ToastMessageModel.Companion.createTurnBackToastMessage(context);

        Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getMapWidget$app)
                .map(WeakReference::get)
                .ifPresent(it -> it.queueToastMessageModel(turnBackToast));
    }

    /**
     * Adjusts a tracking cameraUpdate in place for path following. It chooses a layout by distance
     * from the path start, then flattens and zooms out when the heading points away from the path,
     * showing or hiding the turn-back toast. It returns early and dismisses the toast when the
     * path, session, nodes or map are missing.
     */
    private static void updatePathCamera(PTRCameraUpdate cameraUpdate, LatLng targetPosition, double heading, double bearing) {
        Path currentPath = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getCurrentPath)
                .orElse(null);

        if (currentPath == null) {
            Plog.v("path is null");
            dismissTurnBackToast();
            return;
        }

        PathSession pathSession = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getCurrentPathSession)
                .orElse(null);

        if (pathSession == null) {
            Plog.v("pathSession is null");
            dismissTurnBackToast();
            return;
        }
        
        if(currentPath.getNodes().isEmpty()) {
            Plog.v("path nodes is empty");
            dismissTurnBackToast();
            return;
        }

        MapboxMap mapboxMap = Optional.ofNullable(findMapBoxMapReference())
                .map(WeakReference::get)
                .orElse(null);

        if (mapboxMap == null) {
            Plog.v("mapboxMap is null");
            dismissTurnBackToast();
            return;
        }

        // Node 0 is the reference point, the same node that isFarFromPathStart measures from.
        PathNode pathNode = currentPath.getNodes().get(0);
        LatLng firstPosition = new LatLng(pathNode.getLocation().getLat(), pathNode.getLocation().getLon());

        // Mirror the first path node around the target so that the target lies in the middle of the bounds
        double latDiff = firstPosition.getLatitude() - targetPosition.getLatitude();
        double lonDiff = firstPosition.getLongitude() - targetPosition.getLongitude();
        // Example: target (10.000, 20.000) and first node (10.002, 20.001) give newStart (9.998,
        // 19.999), so bounds from newStart to the node are centered on the target and keep both
        // the user and the path start in view.
        LatLng newStart = new LatLng(targetPosition.getLatitude() - latDiff, targetPosition.getLongitude() - lonDiff);
        LatLng newEnd = firstPosition;

        LatLngBounds padded = LatLngBounds.Companion.fromLatLngs(Arrays.asList(newStart, newEnd));

        // The header counts only when visible; a missing view gives 0.
        int headerHeight = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getMapWidget$app)
                .map(WeakReference::get)
                .map(PTRMapWidgetFragment::getMapWidgetBinding$app)
                .map(it -> it.pathFindingView)
                .map(PathFindingView::getBinding$app)
                .map(it -> it.headerView)
                .map(it -> it.getVisibility() == View.VISIBLE ?
                        it.getHeight() :
                        0).orElse(0);
        
        // The footer uses the bottom sheet's peek height, not its current height.
        int footerHeight = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getMapWidget$app)
                .map(WeakReference::get)
                .map(PTRMapWidgetFragment::getMapWidgetBinding$app)
                .map(it -> it.pathFindingView)
                .map(PathFindingView::getBinding$app)
                .map(it -> it.footerView)
                .map(NavigationFooterView::getBottomSheet)
                .map(BottomSheet::getBehavior)
                .map(it -> it.getPeekHeight()).orElse(0);

        // 50 dp in pixels, used as the side margin and added to the header and footer heights.
        int margin = Utils.Companion
                .dpToPx(50);

        int topMargin = margin + headerHeight;
        int bottomMargin = margin + footerHeight;

        // Order is left, top, right, bottom, like the other padding arrays in this class.
        double[] paddingPathEnd = new double[]{margin, topMargin, margin, bottomMargin};

        int mapViewHeight = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getMapView)
                .map(View::getHeight).orElse(0);
        int mapViewWidth = Optional.ofNullable(mapFragment)
                .map(WeakReference::get)
                .map(PTRMapFragment::getMapView)
                .map(View::getWidth).orElse(0);

        // Start-of-path padding places the focus point low. With a map 1600 px tall and 900 px
        // wide and a 200 px footer, top is 800 + (800 - 300) - 200 = 1100 and bottom is 300 + 200
        // = 500; the inner halves and thirds use integer division.
        double[] paddingPathBegin = new double[] { 0,
                (mapViewHeight / 2.0) + (mapViewHeight / 2 - mapViewWidth / 3) - footerHeight,
                0,
                (mapViewWidth / 3.0) + footerHeight
        };

        // Finds the zoom needed to show the mirrored bounds at the given bearing, tilt 0 and end
        // padding; if it cannot be computed, the update keeps what the caller set and no toast
        // logic runs.
        CameraPosition boundsPosition = CameraUpdateFactory.newLatLngBounds(padded, bearing, 0.0, margin, topMargin, margin, bottomMargin).getCameraPosition(mapboxMap);
        if (boundsPosition == null) {
            return;
        }

        double pathEndZoomLevel = boundsPosition.zoom;
        double minZoomPreference = Optional.ofNullable(mapFragment).map(WeakReference::get).map(PTRMapFragment::getMinimumZoomLevel).orElse(0.0);
        // Clamped between the fragment minimum (0 fallback) and the default path zoom (18
        // fallback). With 15 and 18, a fitted 19.3 becomes 18 and a fitted 14 becomes 15.
        pathEndZoomLevel = Math.max(pathEndZoomLevel, minZoomPreference);

        pathEndZoomLevel = Math.min(pathEndZoomLevel,
                Optional.ofNullable(mapFragment)
                        .map(WeakReference::get)
                        .map(PTRMapFragment::getDefaultLocationZoomLevelForPath$app)
                        .orElse(18.));

        // The far layout starts beyond the full threshold and ends only within 0.75 of it. Indoors
        // at 11 m, it starts above 11 m and ends at or below 8.25 m; between the two the previous
        // state holds.
        boolean useDefaultPathZoom;
        boolean userEndedPathTracking = false;
        if (pathTracking) {
            userEndedPathTracking = isNearPathStart();
            useDefaultPathZoom = isNearPathStart();
        } else {
            useDefaultPathZoom = !isFarFromPathStart();
        }

        // From here on, pathTracking true means the far layout.
        pathTracking = !useDefaultPathZoom;

        // Far layout uses a flat camera and the end padding. The fitted zoom applies unless a
        // gesture came less than 5000 ms ago, which leaves the user's zoom in place; an older
        // gesture is cleared and the zoom is applied.
        if (pathTracking) {
            cameraUpdate.setTilt(0);
            cameraUpdate.setPadding(paddingPathEnd);
            Long gestureTime = lastGestureTime;
            if (gestureTime != null) {
                if (System.currentTimeMillis() - gestureTime >= 5000) {
                    setLastGestureTime(null);
                    cameraUpdate.setZoom(pathEndZoomLevel);
                }
            } else {
                cameraUpdate.setZoom(pathEndZoomLevel);
            }
        } else {
            // Near layout uses the start padding and keeps the current zoom and tilt unless one of
            // the reset cases below holds.
            cameraUpdate.setPadding(paddingPathBegin);

            // Resets on leaving the far layout, on the first call, or when XOR shows that this
            // path's indoor flag differs from the previous one.
            if (userEndedPathTracking || lastPathIndoor == null || currentPath.isIndoorPath() ^ lastPathIndoor) {
                double zoomLevel = Optional.ofNullable(mapFragment)
                        .map(WeakReference::get)
                        .map(PTRMapFragment::getDefaultLocationZoomLevelForPath$app)
                        .orElse(18.);

                Plog.v("Update zoom level to default: " + zoomLevel);
                // update zoom level to default one
                zoomLevel = Optional.ofNullable(mapFragment)
                        .map(WeakReference::get)
                        .map(PTRMapFragment::getDefaultLocationZoomLevelForPath$app)
                        .orElse(18.0);

                cameraUpdate.setZoom(zoomLevel);

                double tiltAngle = Optional.ofNullable(Pointr.getPointr())
                        .map(Pointr::getConfigurationManager)
                        .map(ConfigurationManager::getGlobalConfiguration)
                        .map(Configuration::getUserInterfaceConfiguration)
                        .map(UserInterfaceConfiguration::getPathTrackingTiltAngleInDegrees)
                        .orElse(45.0);
                cameraUpdate.setTilt(tiltAngle);

                setLastGestureTime(null);
            }
        }

        // Stored after the layout choice so the next call compares against this path.
        lastPathIndoor = currentPath.isIndoorPath();

        // On a level change, and on an invalid heading below, the layout changes above stand, but
        // the toast is hidden and no turn-back check runs.
        if (pathSession.isLevelChange()) {
            Plog.v("Should dismiss 'turn back' on level change.");
            dismissTurnBackToast();
            return;
        }

        if (heading == PositioningTypes.INVALID_FLOAT) {
            Plog.v("Heading is invalid");
            dismissTurnBackToast();
            return;
        }

        // Difference between the raw heading and the angle getLookAheadAngle returns for the
        // current path, with 0.2 and false as its arguments.
        double angleChangeInRadians = Utils.Companion
                .getAngleChangeInRadians$app(heading, 
                        Utils.Companion
                                .getLookAheadAngle$app(
                                        currentPath,
                                        0.2,
                                        false));

        // Compared as a magnitude in degrees, so turning either way counts the same.
        double toDegrees = Math.abs(Math.toDegrees(angleChangeInRadians));
        // The toast is shown above the configured threshold (120 by default) and hidden only at or
        // below 0.75 of it (90). Between 90 and 120, a shown toast stays and the camera keeps the
        // turning-back settings.
        if (turnBackToast != null) {
            if (toDegrees <= Optional.ofNullable(Pointr.getPointr())
                    .map(Pointr::getConfigurationManager)
                    .map(ConfigurationManager::getGlobalConfiguration)
                    .map(Configuration::getUserInterfaceConfiguration)
                    .map(UserInterfaceConfiguration::getTurnBackAngleThresholdInDegrees)
                    .orElse(120.0) * 0.75) {
                Plog.v("Heading difference <= " + Optional.ofNullable(Pointr.getPointr())
                        .map(Pointr::getConfigurationManager)
                        .map(ConfigurationManager::getGlobalConfiguration)
                        .map(Configuration::getUserInterfaceConfiguration)
                        .map(UserInterfaceConfiguration::getTurnBackAngleThresholdInDegrees)
                        .orElse(120.0) * 0.75 + ". We are on the right track back again.");
                dismissTurnBackToast();

                // Path tilt is restored only when not far from the start; the far layout stays
                // flat.
                if (!isFarFromPathStart()) {
                    double tiltAngle = Optional.ofNullable(Pointr.getPointr())
                            .map(Pointr::getConfigurationManager)
                            .map(ConfigurationManager::getGlobalConfiguration)
                            .map(Configuration::getUserInterfaceConfiguration)
                            .map(UserInterfaceConfiguration::getPathTrackingTiltAngleInDegrees)
                            .orElse(45.0);

                    cameraUpdate.setTilt(tiltAngle);
                }
                // Returns so the turning-back zoom below is not applied.
                return;
            } else {
                // A toast already exists on this branch, so this call returns without queuing; the
                // lines below reapply the turning-back view.
                showTurnBackToastInternal();
                
                // set tilt to zero and zoom out if needed when "turning back"
                cameraUpdate.setTilt(0);
                cameraUpdate.setPadding(paddingPathEnd);
                // The minimum with the current zoom means the camera only zooms out or holds: a
                // fitted 16 against a current 18 gives 16, and a fitted 19 against a current 17
                // gives 17.
                cameraUpdate.setZoom(Math.min(pathEndZoomLevel, mapboxMap.getCameraPosition().zoom));
            }
        } else {
            // With no toast shown, anything up to the full threshold, inclusive, counts as on
            // track and changes nothing more.
            if (toDegrees <= Optional.ofNullable(Pointr.getPointr())
                    .map(Pointr::getConfigurationManager)
                    .map(ConfigurationManager::getGlobalConfiguration)
                    .map(Configuration::getUserInterfaceConfiguration)
                    .map(UserInterfaceConfiguration::getTurnBackAngleThresholdInDegrees)
                    .orElse(120.0)) {
                dismissTurnBackToast();
                return;
            }

            Plog.v("Heading difference > " + Optional.ofNullable(Pointr.getPointr())
                    .map(Pointr::getConfigurationManager)
                    .map(ConfigurationManager::getGlobalConfiguration)
                    .map(Configuration::getUserInterfaceConfiguration)
                    .map(UserInterfaceConfiguration::getTurnBackAngleThresholdInDegrees)
                    .orElse(120.0) + ". We are off the track.");
            
            // First off-track pass: the toast is queued and the camera turns flat and zooms out as
            // in the shown-toast branch.
            showTurnBackToastInternal();

            // set tilt to zero and zoom out if needed when "turning back"
            cameraUpdate.setTilt(0);
            cameraUpdate.setPadding(paddingPathEnd);
            cameraUpdate.setZoom(Math.min(pathEndZoomLevel,
                    mapboxMap.getCameraPosition().zoom));
        }
    }

    /**
     * Fly-over tilt from configuration, 45 degrees by default.
     */
    public static double getFlyOverTiltAngle() {
        return Optional.ofNullable(Pointr.getPointr())
                .map(Pointr::getConfigurationManager)
                .map(ConfigurationManager::getGlobalConfiguration)
                .map(Configuration::getUserInterfaceConfiguration)
                .map(UserInterfaceConfiguration::getFlyOverTiltAngleInDegrees)
                .orElse(45.0);
    }

    private static void startUpdateLoop() {
        runUpdateLoop();
    }

    /**
     * Blocks the background thread on each UI pass, so passes run one after another at most about
     * twice a second; an exception thrown by a pass, or an interruption while waiting or sleeping,
     * ends the loop by being rethrown.
     */
    private static void runUpdateLoop() {
        while (!loopStopped.get()) {
            FutureTask<Unit> task = new FutureTask<>(() -> processCameraRequests());
            // The FutureTask carries any exception from the UI thread back to get().
            executor.runOnUiThread(task);

            try {
                task.get();
                Thread.sleep(500);
            } catch (Throwable throwable) {
                // Exceptions from the pass arrive wrapped in ExecutionException and are rethrown
                // as they are, wrapper included, without a checked declaration.
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable leaves without a throws
        // clause at the call site; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Runs one pass on the calling thread, outside the loop, against the same queue and state.
     */
    public static Unit tickCamera() {
        return processCameraRequests();
    }

    /**
     * Processes camera requests from the queue.
     * Called periodically to handle pending camera updates and tracking.
     */    
    private static Unit processCameraRequests() {
        // While busy the whole pass does nothing: no tracking request is built and nothing is
        // dequeued until the flag clears.
        if (!cameraBusy.get()) {
            // Process tracking if a tracking mode is active
            boolean isTracking = Optional.ofNullable(mapFragment)
                    .map(WeakReference::get)
                    .map(PTRMapFragment::getTrackingModeWorker$app)
                    .map(TrackingModeController::isTracking)
                    .orElse(false);

            // Builds at most one tracking request from the map camera, the location component fix
            // and the calculated location; if any of them is missing, no request is built.
            if (isTracking) {

                PTRCameraUpdateRequest trackingUpdate = Optional.ofNullable(findMapBoxMapReference())
                        .map(WeakReference::get)
                        .map(it -> it.getCameraPosition())
                        .map(cameraPosition -> {
                            // Position comes from the location component's fix, while heading and
                            // validity come from the calculated location.
                            android.location.Location lastKnownLocation = Optional.ofNullable(findMapBoxMapReference())
                                    .map(WeakReference::get)
                                    .map(MapboxMap::getLocationComponent)
                                    .map(LocationComponent::getLastKnownLocation)
                                    .orElse(null);

                            if (lastKnownLocation == null) {
                                return null;
                            }

                            LatLng mapboxMapCameraPosition = cameraPosition.target;
                            if (mapboxMapCameraPosition == null) {
                                return null;
                            }

                            CalculatedLocation calculatedLocation = Optional
                                    .ofNullable(Pointr.getPointr())
                                    .map(Pointr::getPositionManager)
                                    .map(PositionManager::getCurrentCalculatedLocation)
                                    .orElse(null);

                            if (calculatedLocation == null
                                    || !calculatedLocation.isGeoValid()) {
                                return null;
                            }

                            LatLng currentPosition = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());

                            // Gap in meters between the fix and the camera target.
                            double distanceBetweenCurrentLocationAndCurrentCameraPosition = currentPosition.distanceTo(mapboxMapCameraPosition);
                            double currentMapZoomLevel = Optional.ofNullable(findMapBoxMapReference())
                                    .map(WeakReference::get)
                                    .map(it -> it.getCameraPosition())
                                    .map(it -> it.zoom)
                                    .orElse(getMapFragmentZoomLevel(mapFragment));

                            // calculate camera's lat/lng (follows the location)
                            // I. resolve tracking flags. Should follow position? Should follow bearing?
                            double zoomLevel = Optional.ofNullable(mapFragment)
                                    .map(WeakReference::get)
                                    .map(PTRMapFragment::getDefaultLocationZoomLevel)
                                    .orElse(18.0);

                            // The 1.5 m follow threshold is scaled by (default / current zoom)
                            // squared: at zoom 18 with default 18 it is 1.5 m, at zoom 9 it is 6
                            // m, and at zoom 19 about 1.35 m.
                            boolean shouldFollowLocation = distanceBetweenCurrentLocationAndCurrentCameraPosition
                                    > 1.5 / Math.pow(currentMapZoomLevel / zoomLevel, 2);

                            boolean shouldFollowHeading = false;
                            boolean shouldUpdatePathCamera = false;
                            // Both path modes follow the heading and run updatePathCamera,
                            // rotation tracking follows only the heading, and every other mode,
                            // including a missing one, does neither.
                            switch (Optional.ofNullable(mapFragment)
                                    .map(WeakReference::get)
                                    .map(PTRMapFragment::getCurrentTrackingMode$app)
                                    .orElse(MapTrackingMode.NO_TRACKING)) {
                                case PATH_TRACKING: {
                                    shouldFollowHeading = true;
                                    shouldUpdatePathCamera = true;
                                }
                                break;
                                case OUTDOOR_PATH_TRACKING: {
                                    shouldFollowHeading = true;
                                    shouldUpdatePathCamera = true;
                                }
                                break;
                                case LOCATION_TRACKING_WITH_ROTATION: {
                                    shouldFollowHeading = true;
                                }
                                break;
                                default:
                                    break;
                            }

                            // An invalid heading blocks bearing updates even in the heading modes.
                            boolean hasValidHeading = calculatedLocation.getHeading() != PositioningTypes.INVALID_FLOAT;

                            double bearing = -1;
                            if (shouldFollowHeading) {
                                // The target bearing is the calculated heading passed through
                                // mapAngleFromSDKToMaplibre.
                                bearing = Utils.Companion
                                        .mapAngleFromSDKToMaplibre$app(calculatedLocation.getHeading());
                            }

                            // When the heading is not followed, bearing stays -1, but
                            // shouldUpdateBearing is then false anyway.
                            double angleChanged = Math.abs(Utils.Companion
                                        .getAngleChangeInDegrees$app(CameraRegistry.lastBearing, bearing));

                            // Rotation threshold in degrees, 10 by default.
                            float threshold = Optional.ofNullable(Pointr.getPointr())
                                    .map(Pointr::getConfigurationManager)
                                    .map(ConfigurationManager::getGlobalConfiguration)
                                    .map(Configuration::getUserInterfaceConfiguration)
                                    .map(UserInterfaceConfiguration::getRotationalTrackingCameraAngleThreshold)
                                    .orElse(10f);

                            // A request is built when the bearing turned by more than the
                            // threshold, the position drifted, the fragment's bottom margin
                            // changed, or a gesture time is recorded; lastBearing then takes the
                            // camera's current bearing, not the target one.
                            boolean shouldUpdateBearing = shouldFollowHeading && hasValidHeading && (angleChanged > threshold);

                            // II. calculate if camera should be updated
                            if (shouldUpdateBearing
                                    || shouldFollowLocation
                                    || Optional.ofNullable(mapFragment)
                                    .map(WeakReference::get)
                                    .map(PTRMapFragment::getBottomMargin$app)
                                    .orElse(0) != CameraRegistry.bottomMargin
                                    || (lastGestureTime != null)) {
                                // III. update camera if needed

                                CameraRegistry.lastBearing = cameraPosition.bearing;

                                // Target is the fix; bearing is 0 unless updated, and zoom and
                                // tilt stay 0 unless updatePathCamera sets them.
                                PTRCameraUpdate cameraUpdate = new PTRCameraUpdate(0.0, currentPosition, 0.0, 0.0, null);
                                
                                if (shouldUpdateBearing) {
                                    cameraUpdate.setBearing(bearing);
                                }

                                if (shouldUpdatePathCamera) {
                                    // Passes the raw heading for the turn-back check and the
                                    // converted bearing for fitting the bounds.
                                    updatePathCamera(cameraUpdate, currentPosition, calculatedLocation.getHeading(), bearing);
                                }

                                // Caches the margin so an unchanged margin does not trigger the
                                // next pass.
                                CameraRegistry.bottomMargin = Optional.ofNullable(mapFragment)
                                        .map(WeakReference::get)
                                        .map(PTRMapFragment::getBottomMargin$app)
                                        .orElse(0);

                                // Tracking requests are eased when dispatched below.
                                return new PTRCameraUpdateRequest(cameraUpdate, CameraRequestType.Tracking, NoOpStringCallbackThree.INSTANCE);
                            }

                            return null;
                        }).orElse(null);

                if (trackingUpdate != null) {
                    // Cancels older Tracking requests, telling their callbacks so, and keeps the
                    // rest in order; iterating the synchronized list requires holding its lock.
                    List<PTRCameraUpdateRequest> syncCameraUpdateRequests = CameraRegistry.pendingRequests;
                    List<PTRCameraUpdateRequest> remainingRequests = new ArrayList<>();
                    synchronized (syncCameraUpdateRequests) {
                        for (PTRCameraUpdateRequest it : syncCameraUpdateRequests) {
                            if (it.getCameraRequestType() == CameraRequestType.Tracking) {
                                ((kotlin.jvm.functions.Function1) it.getOnComplete()).invoke("tracking request to camera is cancelled");
                                continue;
                            }
                            remainingRequests.add(it);
                        }
                        syncCameraUpdateRequests.clear();
                        syncCameraUpdateRequests.addAll(remainingRequests);
                    }

                    // The new tracking request goes to the tail, behind earlier requests of other
                    // kinds.
                    pendingRequests.add(trackingUpdate);
                }
            }

            // Process camera requests if available
            if (!pendingRequests.isEmpty()) {
                // Only the head is taken per pass; the rest wait for later passes.
                PTRCameraUpdateRequest request = kotlin.collections.CollectionsKt.removeFirst(pendingRequests);

                CameraRequestType requestType  = request.getCameraRequestType();
                CameraUpdate cameraUpdate = request.getCameraUpdate();
                // The callback wraps the whole request, not just its onComplete.
                CameraCallback callback = new CameraCallback(request);

                switch (requestType) {
                    case Move:
                        // The request has already been removed, so with no map it is discarded.
                        Optional.ofNullable(findMapBoxMapReference())
                                .map(WeakReference::get)
                                .ifPresent(it -> it.moveCamera(cameraUpdate, callback));
                        break;
                    case Animate:
                        Optional.ofNullable(findMapBoxMapReference())
                                .map(WeakReference::get)
                                .ifPresent(it -> it.animateCamera(cameraUpdate, callback));
                        break;
                    // Ease and Tracking both use easeCamera.
                    case Ease:
                    case Tracking: {
                        Optional.ofNullable(findMapBoxMapReference())
                                .map(WeakReference::get)
                                .ifPresent(it -> it.easeCamera(cameraUpdate, callback));
                    }
                    break;
                    case FlyOver: {
                        // The fragment is notified before the fly-over animation starts; the
                        // duration is the fragment's seconds setting times 1000.
                        Optional.ofNullable(mapFragment)
                                .map(WeakReference::get)
                                .ifPresent(PTRMapFragment::onFlyoverBegin$app);

                        Optional.ofNullable(findMapBoxMapReference())
                                .map(WeakReference::get)
                                .ifPresent(it -> it
                                        .animateCamera(cameraUpdate, (int) PTRMapFragment.Companion.getFlyOverAnimationDurationInSeconds() * 1000, callback));
                    }
                    break;
                    default:
                        break;
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Fragment default location zoom, or 18 when no fragment is reachable.
     */
    private static double getMapFragmentZoomLevel(WeakReference<PTRMapFragment> mapFragment) {
        return Optional.ofNullable(mapFragment)
            .map(WeakReference::get)
            .map(PTRMapFragment::getDefaultLocationZoomLevel)
            .orElse((double) 18);
    }

    /**
     * Resolves a camera update to a position on the UI thread, waiting at most 5 s when called
     * from another thread; a timeout, interruption or failure is logged and gives null.
     */
    public static CameraPosition getCameraPositionOnUiThread(MapboxMap mapboxMap, CameraUpdate cameraUpdate) {
        // Runs directly on the UI thread, because posting and then waiting from that thread would
        // block until the timeout.
        if (PointrExecutor.Companion.isUiThread()) {
            return getCameraPositionSafely(mapboxMap, cameraUpdate);
        }

        FutureTask<CameraPosition> futureTask = new FutureTask<>(() -> getCameraPositionSafely(mapboxMap, cameraUpdate));
        new Handler(Looper.getMainLooper()).post(futureTask);

        try {
            CameraPosition cameraPosition = futureTask.get(5L, TimeUnit.SECONDS);
            return cameraPosition;
        } catch (Exception e) {
            Plog.e("Failure in getting camera position: " + e);
        }

        return null;
    }

    /**
     * Sets the map's minimum zoom preference to 0 while the update resolves, then restores the
     * value read from getMinZoomLevel; animateToBounds applies the fragment's minimum to the
     * result itself afterwards.
     */
    private static CameraPosition getCameraPositionSafely(MapboxMap mapboxMap, CameraUpdate cameraUpdate) {
        double minZoomPreference = mapboxMap.getMinZoomLevel();
        mapboxMap.setMinZoomPreference(0.0);
        CameraPosition cameraPosition = cameraUpdate.getCameraPosition(mapboxMap);
        mapboxMap.setMinZoomPreference(minZoomPreference);
        return cameraPosition;
    }
}

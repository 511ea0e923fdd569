/*
 * Keeps the map widget's current and previous tracking modes and the list of modes the user can
 * cycle through, and switches between them as location and path state change.
 * refreshTrackingModes, onPathTrackingRequested and resetTrackingMode rewrite the enabled list and
 * choose a mode. Every switch goes through setTrackingMode, which may force NOT_AVAILABLE when no
 * location exists, then informs the widget's tracking-mode handler and MapWidgetNotifier. The
 * focusPending flag, set by setFocusOnLocation and cleared by onTrackingReset, lets a mode be kept
 * before a location is known. The remaining on... handlers only forward shared action objects to
 * the widget.
 */
package com.brabevel;

import com.brabevel.core.map.handlers.TrackingModeEventsHandler;
import com.brabevel.core.map.models.MapTrackingMode;
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration;
import com.brabevel.core.map.views.PTRMapFragment;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.core.positioning.model.Location;
import com.brabevel.core.positioning.model.LocationAware;

import java.lang.ref.WeakReference;
import java.util.List;

public final class TrackingModeController {
    /**
     * Cycle order for getNextTrackingMode. The lists this class builds itself are all non-empty,
     * starting with just NOT_AVAILABLE; setEnabledModes stores whatever list it is given.
     */
    private List<? extends MapTrackingMode> enabledModes;
    /**
     * When true, setTrackingMode keeps the requested mode even with no current location instead of
     * forcing NOT_AVAILABLE.
     */
    private boolean focusPending;
    private final WeakReference<PTRMapWidgetFragment> mapWidgetRef;
    /**
     * Both modes start as NOT_AVAILABLE; setTrackingMode moves the old current mode here only
     * after a real change.
     */
    private MapTrackingMode previousTrackingMode = MapTrackingMode.NOT_AVAILABLE;
    private MapTrackingMode currentTrackingMode;

    public final MapTrackingMode getCurrentTrackingMode() {
        return this.currentTrackingMode;
    }

    public final MapTrackingMode getPreviousTrackingMode() {
        return this.previousTrackingMode;
    }

    public final void setEnabledModes(List<? extends MapTrackingMode> list) {
        this.enabledModes = list;
    }

    public final void setPreviousTrackingMode(MapTrackingMode mapTrackingMode) {
        this.previousTrackingMode = mapTrackingMode;
    }

    public final void resetTrackingMode() {
        this.enabledModes = java.util.Collections.singletonList(MapTrackingMode.NOT_AVAILABLE);
        setTrackingMode(MapTrackingMode.NOT_AVAILABLE);
    }

    /**
     * The flag is stored only when no path session is active, or when the widget or map fragment
     * is gone so no session can be read; the UserLocationDetectedAction is advertised with the
     * passed value in either case.
     */
    public final void setFocusOnLocation(boolean focusPending) {
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (((fragment == null || (mapFragment = fragment.getMapFragment()) == null) ? null : mapFragment.getCurrentPathSession()) == null) {
            this.focusPending = focusPending;
        }
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null) {
            fragment2.advertise$app(new UserLocationDetectedAction(focusPending));
        }
    }

    /**
     * The enabled list becomes the two location modes whether or not a location is available. With
     * a location, LOCATION_TRACKING is chosen when focusing on the user is allowed or it is
     * already current. Otherwise, if the repeated focus check still fails, a current
     * LOCATION_TRACKING_WITH_ROTATION is kept, a current path mode yields LOCATION_TRACKING, and
     * anything else yields NO_TRACKING; for example, current NOT_AVAILABLE with focus not allowed
     * gives NO_TRACKING.
     */
    public final void refreshTrackingModes(boolean locationAvailable) {
        List listOfElements = java.util.Arrays.asList(MapTrackingMode.LOCATION_TRACKING, MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION);
        this.enabledModes = listOfElements;
        if (locationAvailable) {
            MapTrackingMode mode = MapTrackingMode.LOCATION_TRACKING;
            if (!isFocusOnUserAllowed() && this.currentTrackingMode != MapTrackingMode.LOCATION_TRACKING) {
                if (isFocusOnUserAllowed()) {
                    mode = MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION;
                } else if (this.currentTrackingMode == MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION) {
                    mode = MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION;
                } else if (this.currentTrackingMode != MapTrackingMode.PATH_TRACKING && this.currentTrackingMode != MapTrackingMode.OUTDOOR_PATH_TRACKING) {
                    mode = MapTrackingMode.NO_TRACKING;
                }
            }
            setTrackingMode(mode);
            return;
        }
        // Without a location the mode is NOT_AVAILABLE, though the enabled list still holds the
        // two location modes.
        setTrackingMode(MapTrackingMode.NOT_AVAILABLE);
    }

    /**
     * True only when the location worker has a valid location that lies in the most specific
     * selection the user made (level, then building, then site), the widget config allows focusing
     * on the first user location, and the user has not yet interacted with the map. With no
     * selection at all the answer is false.
     */
    private final boolean isFocusOnUserAllowed() {
        Location location;
        PTRMapFragment mapFragment;
        BlueDotLocationEngine locationWorker;
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment == null || (mapFragment = fragment.getMapFragment()) == null || (locationWorker = mapFragment.getLocationWorker$app()) == null) {
            location = null;
        } else {
            location = locationWorker.getCurrentLocation();
        }
        if (location == null || !location.isValid()) {
            return false;
        }
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        // true when the location lies in the level, building or site the user selected
        boolean inUserSelection = false;
        if (fragment2 != null) {
            if (fragment2.getUserSelectedLevel$app() != null) {
                inUserSelection = kotlin.jvm.internal.Intrinsics.areEqual(fragment2.getUserSelectedLevel$app(), location.getLevel());
            } else if (fragment2.getUserSelectedBuilding$app() != null) {
                inUserSelection = kotlin.jvm.internal.Intrinsics.areEqual(fragment2.getUserSelectedBuilding$app(), location.getBuilding());
            } else if (fragment2.getUserSelectedSite$app() != null) {
                inUserSelection = kotlin.jvm.internal.Intrinsics.areEqual(fragment2.getUserSelectedSite$app(), location.getSite());
            } else {
                inUserSelection = false;
            }
        }
        PTRMapWidgetFragment fragment3 = this.mapWidgetRef.get();
        PTRMapWidgetConfiguration configuration;
        // Defaults to true when the widget or its configuration is missing.
        boolean shouldFocusOnFirstUserLocation = (fragment3 == null || (configuration = fragment3.getWidgetConfig$app()) == null) ? true : configuration.getShouldFocusOnFirstUserLocation();
        PTRMapWidgetFragment fragment4 = this.mapWidgetRef.get();
        boolean userInteractionOccurred = fragment4 != null ? fragment4.getUserInteractionOccurred$app() : false;
        if (!shouldFocusOnFirstUserLocation || !inUserSelection || userInteractionOccurred) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the widget is gone. Locking on the widget fragment serialises mode changes
     * with any other code that locks the same fragment. A repeated mode returns early, so the
     * handler and notifier are not told and previousTrackingMode is not touched.
     */
    public final void setTrackingMode(MapTrackingMode value) {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            synchronized (fragment) {
                PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
                CalculatedLocation calculatedLocation = null;
                PTRMapFragment mapFragment = fragment2 != null ? fragment2.getMapFragment() : null;
                if (mapFragment != null) {
                    BlueDotLocationEngine locationWorker = mapFragment.getLocationWorker$app();
                    calculatedLocation = locationWorker != null ? locationWorker.getCurrentLocation() : null;
                }
                // Example: with no current location and focusPending false, a request for
                // LOCATION_TRACKING becomes NOT_AVAILABLE, and if NOT_AVAILABLE is already current
                // the call ends at the equality check.
                if (calculatedLocation == null && !this.focusPending) {
                    value = MapTrackingMode.NOT_AVAILABLE;
                }
                MapTrackingMode mapTrackingMode = this.currentTrackingMode;
                if (value == mapTrackingMode) {
                    Plog.v("Updated map tracking mode is equal to old one.");
                    return;
                }
                this.currentTrackingMode = value;
                PTRMapTrackingModeButton mapTrackingModeButton = fragment.getMapTrackingModeButton();
                // The events handler is told only when a tracking-mode button exists.
                if (mapTrackingModeButton != null) {
                    TrackingModeEventsHandler trackingModeEventsHandler = fragment.getTrackingModeEventsHandler$app();
                    if (trackingModeEventsHandler != null) {
                        trackingModeEventsHandler.onMapTrackingModeButtonStateChanged(mapTrackingModeButton, mapTrackingMode, value);
                    }
                }
                PTRMapFragment mapFragment2 = fragment.getMapFragment();
                if (mapFragment2 != null) {
                    MapWidgetNotifier mapEventsWorker = mapFragment2.getMapEventsWorker$app();
                    if (mapEventsWorker != null) {
                        mapEventsWorker.notifyTrackingModeChanged(mapTrackingMode, this.currentTrackingMode);
                    }
                }
                // Updated last, so while the handler and notifier run, getPreviousTrackingMode
                // still returns the value from before this change.
                this.previousTrackingMode = mapTrackingMode;
            }
        }
    }

    public TrackingModeController(PTRMapWidgetFragment mapWidgetFragment) {
        this.enabledModes = java.util.Collections.singletonList(MapTrackingMode.NOT_AVAILABLE);
        this.currentTrackingMode = MapTrackingMode.NOT_AVAILABLE;
        this.mapWidgetRef = new WeakReference<>(mapWidgetFragment);
    }

    /**
     * Like the other on...Requested handlers, this only advertises a shared action instance and
     * leaves the tracking mode and enabled list alone.
     */
    public final void onRecenterRequested() {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(LevelChangeNotifier.INSTANCE);
        }
    }

    public final void onZoomInRequested() {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(MapRotationNotifier.INSTANCE);
        }
    }

    public final void onZoomOutRequested() {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(MapScrollAction.INSTANCE);
        }
    }

    public final void onRotateRequested() {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(PathFindingCancelAction.INSTANCE);
        }
    }

    public final void onPathTrackingRequested() {
        PTRMapFragment mapFragment;
        PathSession currentPathSession;
        LocationAware source;
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        // A valid source location restricts cycling to PATH_TRACKING; failing that, a geo-valid
        // one restricts it to OUTDOOR_PATH_TRACKING. The mode is switched only if it differs, and
        // with no session, or a location that is neither valid nor geo-valid, the enabled list
        // stays as it was.
        if (fragment != null && (mapFragment = fragment.getMapFragment()) != null && (currentPathSession = mapFragment.getCurrentPathSession()) != null && (source = currentPathSession.getSource()) != null) {
            Location location = source.getLocation();
            if (location != null && location.isValid()) {
                List<? extends MapTrackingMode> singletonListOf = java.util.Collections.singletonList(MapTrackingMode.PATH_TRACKING);
                this.enabledModes = singletonListOf;
                if (this.currentTrackingMode != singletonListOf.get(0)) {
                    setTrackingMode(MapTrackingMode.PATH_TRACKING);
                }
            } else if (location != null && location.isGeoValid()) {
                List<? extends MapTrackingMode> singletonListOf2 = java.util.Collections.singletonList(MapTrackingMode.OUTDOOR_PATH_TRACKING);
                this.enabledModes = singletonListOf2;
                if (this.currentTrackingMode != singletonListOf2.get(0)) {
                    setTrackingMode(MapTrackingMode.OUTDOOR_PATH_TRACKING);
                }
            }
        }
        // PathFindingStartAction is advertised even when no path session or usable source location
        // was found.
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null) {
            fragment2.advertise$app(PathFindingStartAction.INSTANCE);
        }
    }

    public final void onPathStopped() {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(PathFindingStopAction.INSTANCE);
        }
    }

    public final void onCompassTapped() {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(PoiHighlightAction.INSTANCE);
        }
    }

    public final void onTrackingReset() {
        // Clearing the flag means the next setTrackingMode without a location falls back to
        // NOT_AVAILABLE.
        this.focusPending = false;
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(UserLocationLostAction.INSTANCE);
        }
    }

    /**
     * Checks the enabled list, not the current mode, so it is true right after
     * onPathTrackingRequested even if setTrackingMode forced NOT_AVAILABLE.
     */
    public final boolean isPathTrackingEnabled() {
        return this.enabledModes.contains(MapTrackingMode.PATH_TRACKING) || this.enabledModes.contains(MapTrackingMode.OUTDOOR_PATH_TRACKING);
    }

    public final boolean isTracking() {
        MapTrackingMode mapTrackingMode = this.currentTrackingMode;
        // Any mode other than NO_TRACKING and NOT_AVAILABLE counts as tracking, path modes
        // included.
        return (mapTrackingMode == MapTrackingMode.NO_TRACKING || mapTrackingMode == MapTrackingMode.NOT_AVAILABLE) ? false : true;
    }

    /**
     * Only returns the following mode in enabledModes, wrapping at the end; nothing here applies
     * it. Example: with [LOCATION_TRACKING, LOCATION_TRACKING_WITH_ROTATION] and current
     * LOCATION_TRACKING_WITH_ROTATION, index 1 gives (1 + 1) % 2 = 0, so LOCATION_TRACKING.
     */
    public final MapTrackingMode getNextTrackingMode() {
        int indexOf = this.enabledModes.indexOf(this.currentTrackingMode);
        // A current mode missing from the list, such as NO_TRACKING after refreshTrackingModes, is
        // logged and falls back to the first entry; an empty list would make get(0) throw.
        if (indexOf == -1) {
            MapTrackingMode mapTrackingMode = this.currentTrackingMode;
            String joinToString = kotlin.collections.CollectionsKt.joinToString(this.enabledModes, ", ", "", "", -1, "...", null);
            Object first = this.enabledModes.get(0);
            Plog.v("Current mode[" + mapTrackingMode + "] is not available in enabled modes. Enabled modes = " + joinToString + "Returning first available node " + first);
            return (MapTrackingMode) this.enabledModes.get(0);
        }
        List<? extends MapTrackingMode> list = this.enabledModes;
        return list.get((indexOf + 1) % list.size());
    }
}

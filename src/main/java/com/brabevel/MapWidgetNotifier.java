/*
 * Turns map widget events into action objects and hands each one to the widget's advertise$app
 * method. The widget is held only through a weak reference, and every method first re-reads it, so
 * an event that arrives after the widget is gone is dropped without an error. Most methods also
 * need the widget's current map fragment, which they pass into the action; the marker and
 * quick-access methods do not. TrackingModeController reaches this class through the map
 * fragment's getMapEventsWorker$app to report mode changes.
 */
package com.brabevel;

import com.brabevel.core.geojson.Feature;
import com.brabevel.core.management.models.Building;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.models.MapTrackingMode;
import com.brabevel.core.map.models.PTRError;
import com.brabevel.core.map.models.PTRErrorKt;
import com.brabevel.core.map.models.PTRMapViewBounds;
import com.brabevel.core.map.models.PTRMapViewMarker;
import com.brabevel.core.map.views.PTRMapFragment;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.poi.models.Poi;
import com.brabevel.core.positioning.model.CalculatedLocation;

import java.lang.ref.WeakReference;
import java.util.List;

public final class MapWidgetNotifier {
    /**
     * Weak so that holding this notifier does not keep the widget fragment reachable; once it is
     * cleared, every notify method becomes a no-op.
     */
    private final WeakReference<PTRMapWidgetFragment> mapWidgetRef;

    /**
     * Drops the error when the widget or its map fragment is gone. Without a map events handler,
     * only a MapErrorNotifier with the bare error is advertised; with one, two actions are
     * advertised in order, the second carrying the analytics text.
     */
    public final void notifyError(PTRError ptrError) {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            // Computed before the map fragment check, so it is derived even when the error is then
            // dropped.
            String analyticsDescription = PTRErrorKt.getAnalyticsDescription(ptrError);
            PTRMapFragment mapFragment = fragment.getMapFragment();
            if (mapFragment != null) {
                if (fragment.getMapEventsHandler() == null) {
                    fragment.advertise$app(new MapErrorNotifier(ptrError));
                } else {
                    fragment.advertise$app(new MapLoadFailureNotifier2(mapFragment, ptrError));
                    // Any exception thrown while advertising the analytics action is swallowed, so
                    // the caller never sees it, and the first action has already gone out by then.
                    try {
                        fragment.advertise$app(new MapLoadFailureNotifier(mapFragment, analyticsDescription));
                    } catch (Exception ignored) {
                        // failures of this notification are ignored
                    }
                }
            }
        }
    }

    public final void notifyFeatureTapped(Feature feature) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        // The weak reference is read twice: the first read supplies the map fragment, and the
        // second, checked again because the widget can be collected in between, is the one that
        // receives the action. All three values must be non-null or the tap is dropped.
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new FeatureTapNotifier(mapFragment, feature));
        }
    }

    /**
     * Same guard as notifyFeatureTapped; the zoom value is passed to the action as given, with no
     * range check.
     */
    public final void notifyZoomChanged(double value) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new MapZoomAction(mapFragment, value));
        }
    }

    public final void notifyPoiSelected(Poi poi) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new PoiTapAction(mapFragment, poi));
        }
    }

    public final void notifyBuildingSelected(Building building) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new MapBuildingTapNotifier(mapFragment, building));
        }
    }

    public final void notifySiteSelected(Site site) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new SiteTapAction(mapFragment, site));
        }
    }

    /**
     * Unlike the tap methods above, this needs only the widget, not a map fragment, so the marker
     * event still goes out when getMapFragment would return null.
     */
    public final void notifyMarkerTapped(PTRMapViewMarker marker) {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(new MapMarkerTapAction(marker));
        }
    }

    /**
     * Also skips the map fragment check; the index is forwarded unchanged, with no bounds check
     * against any list.
     */
    public final void notifyPoiAtIndex(Poi poi, int index) {
        PTRMapWidgetFragment fragment = this.mapWidgetRef.get();
        if (fragment != null) {
            fragment.advertise$app(new QuickAccessTapAction(poi, index));
        }
    }

    /**
     * Same guard as the other map-fragment events; the feature is wrapped in a CarTapNotifier,
     * whereas notifyFeatureTapped uses FeatureTapNotifier.
     */
    public final void notifyFeatureSelected(Feature feature) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new CarTapNotifier(mapFragment, feature));
        }
    }

    /**
     * Called from TrackingModeController.setTrackingMode with the old and new modes, after the
     * controller has already stored the new one.
     */
    public final void notifyTrackingModeChanged(MapTrackingMode previousTrackingMode, MapTrackingMode newTrackingMode) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new MapTrackingModeNotifier2(mapFragment, previousTrackingMode, newTrackingMode));
        }
    }

    /**
     * Both lists are passed through as given; nothing here copies or checks them, so empty or null
     * lists reach the action unchanged.
     */
    public final void notifySitesBuildings(List<Site> sites, List<Building> buildings) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new VisibleSitesNotifier(mapFragment, sites, buildings));
        }
    }

    /**
     * Pairs one site with its buildings in a FocusedSiteNotifier, under the same widget and
     * map-fragment guard.
     */
    public final void notifySiteBuildings(Site site, List<Building> buildings) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new FocusedSiteNotifier(mapFragment, site, buildings));
        }
    }

    public final void notifyLocationTapped(CalculatedLocation tappedLocation) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new MapTapNotifier(mapFragment, tappedLocation));
        }
    }

    public final void notifyBoundsChanged(PTRMapViewBounds bounds) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new MapScrollBoundsAction(mapFragment, bounds));
        }
    }

    /**
     * Wraps the value in a MapRotateAction; the guard is the same as in notifyZoomChanged, which
     * instead builds a MapZoomAction.
     */
    public final void notifyZoomLevel(double value) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            fragment.advertise$app(new MapRotateAction(mapFragment, value));
        }
    }

    /**
     * Returns null when the widget or its map fragment is gone and nothing was advertised. After
     * advertising it returns kotlin.Unit.INSTANCE, so the result tells the two cases apart.
     */
    public final kotlin.Unit notifyLevelChanged(Level newLevel, boolean userInitiated) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 == null || (mapFragment = fragment2.getMapFragment()) == null || (fragment = this.mapWidgetRef.get()) == null) {
            return null;
        }
        // Only reached after all three reads succeeded; the action carries whether the level
        // change came from the user.
        fragment.advertise$app(new MapLevelChangeNotifier2(mapFragment, newLevel, userInitiated));
        return kotlin.Unit.INSTANCE;
    }

    public final void notifyMapReady() {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            // Advertises a MapFlingNotifier holding only the map fragment; no event data is
            // passed.
            fragment.advertise$app(new MapFlingNotifier(mapFragment));
        }
    }

    public final void notifyInteractionEnabled(boolean enabled) {
        PTRMapWidgetFragment fragment;
        PTRMapFragment mapFragment;
        PTRMapWidgetFragment fragment2 = this.mapWidgetRef.get();
        if (fragment2 != null && (mapFragment = fragment2.getMapFragment()) != null && (fragment = this.mapWidgetRef.get()) != null) {
            // The enabled flag is forwarded unchanged in a MapRegionNotifier.
            fragment.advertise$app(new MapRegionNotifier(mapFragment, enabled));
        }
    }

    public MapWidgetNotifier(PTRMapWidgetFragment mapWidgetFragment) {
        this.mapWidgetRef = new WeakReference<>(mapWidgetFragment);
    }
}

/*
 * Turns a building's or site's bounds into the zoom level the map camera would use to fit them,
 * reads the bounds the map currently shows, and keeps the outdoor building that the site manager
 * reports at construction. The map fragment is held only weakly, so each method fetches the
 * fragment and its Mapbox map again on every call. When either is gone, the zoom methods fall back
 * to the fragment's minimum zoom, or to the companion default when there is no fragment at all,
 * and getVisibleBounds returns null.
 */
package com.brabevel;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.models.Building;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.models.PTRMapViewBounds;
import com.brabevel.core.map.views.PTRMapFragment;
import com.brabevel.core.site.SiteManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class MapFragmentHelper {

    /**
     * Weak, so this helper does not keep the fragment alive; get() can return null at any call,
     * and every method checks for that.
     */
    private final WeakReference mapFragment;
    /**
     * Read once in the constructor and null when no Pointr instance or site manager existed at
     * that moment.
     */
    private Building outdoorBuilding;

    /**
     * Returns the zoom of the camera position that fits the building's bounds. It returns the
     * fallback minimum zoom when the bounds are null, when the fragment or map is gone, or when no
     * camera position comes back.
     */
    public final double getZoomForBuilding(Building building) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(building, "building");
        // A null result skips all camera work and goes straight to the fallback zoom.
        PTRMapViewBounds boundsForBuilding = PTRMapViewBounds.Companion.ofBuilding(building);
        if (boundsForBuilding == null) {
            PTRMapFragment fragment = (PTRMapFragment)this.mapFragment.get();
            return fragment == null ? PTRMapFragment.Companion.getDefaultMinimumZoomLevel()
                    : fragment.getMinimumZoomLevel();
        }
        PTRMapFragment fragment = (PTRMapFragment)this.mapFragment.get();
        if (fragment != null) {
            Reference reference = fragment.getMapBoxMap$app();
            if (reference != null) {
                MapboxMap map = (MapboxMap)reference.get();
                if (map != null) {
                    // The bounds update uses bearing 0, tilt 0 and padding 0, so the zoom fits the
                    // bounding box with no margin around it.
                    CameraPosition position = CameraRegistry.computeCameraPosition(map,
                            CameraUpdateFactory.newLatLngBounds(boundsForBuilding.getLatLngBounds$app(), 0.0,
                            0.0, 0));
                    if (position != null) {
                        return position.zoom;
                    }
                    // The fragment is read again rather than reused, because the weak reference
                    // may have been cleared since the first read.
                    PTRMapFragment currentFragment = (PTRMapFragment)this.mapFragment.get();
                    return currentFragment == null ? PTRMapFragment.Companion.getDefaultMinimumZoomLevel()
                            : currentFragment.getMinimumZoomLevel();
                }
            }
        }
        PTRMapFragment currentFragment = (PTRMapFragment)this.mapFragment.get();
        return currentFragment == null ? PTRMapFragment.Companion.getDefaultMinimumZoomLevel()
                : currentFragment.getMinimumZoomLevel();
    }

    /**
     * Same steps as getZoomForBuilding, using the site's bounds; keep the two methods in step when
     * changing either.
     */
    public final double getZoomForSite(Site site) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(site, "site");
        PTRMapViewBounds boundsForSite = PTRMapViewBounds.Companion.ofSite(site);
        if (boundsForSite == null) {
            PTRMapFragment fragment = (PTRMapFragment)this.mapFragment.get();
            return fragment == null ? PTRMapFragment.Companion.getDefaultMinimumZoomLevel()
                    : fragment.getMinimumZoomLevel();
        }
        PTRMapFragment fragment = (PTRMapFragment)this.mapFragment.get();
        if (fragment != null) {
            Reference reference = fragment.getMapBoxMap$app();
            if (reference != null) {
                MapboxMap map = (MapboxMap)reference.get();
                if (map != null) {
                    CameraPosition position = CameraRegistry.computeCameraPosition(map,
                            CameraUpdateFactory.newLatLngBounds(boundsForSite.getLatLngBounds$app(), 0.0,
                            0.0, 0));
                    if (position != null) {
                        return position.zoom;
                    }
                    PTRMapFragment currentFragment = (PTRMapFragment)this.mapFragment.get();
                    return currentFragment == null ? PTRMapFragment.Companion.getDefaultMinimumZoomLevel()
                            : currentFragment.getMinimumZoomLevel();
                }
            }
        }
        PTRMapFragment currentFragment = (PTRMapFragment)this.mapFragment.get();
        return currentFragment == null ? PTRMapFragment.Companion.getDefaultMinimumZoomLevel()
                : currentFragment.getMinimumZoomLevel();
    }

    public final Building getOutdoorBuilding() {
        return this.outdoorBuilding;
    }

    /**
     * Converts the map's visible lat/lng bounds into PTRMapViewBounds. It returns null if the
     * fragment, map, projection, visible region or its bounds is missing, and
     * SiteVisibilityFocuser then does nothing.
     */
    public final PTRMapViewBounds getVisibleBounds() {
        PTRMapFragment fragment = (PTRMapFragment)this.mapFragment.get();
        if (fragment != null) {
            Reference reference = fragment.getMapBoxMap$app();
            if (reference != null) {
                MapboxMap map = (MapboxMap)reference.get();
                if (map != null) {
                    Projection projection = map.getProjection();
                    if (projection != null) {
                        VisibleRegion visibleRegion = projection.getVisibleRegion(false);
                        if (visibleRegion != null) {
                            LatLngBounds latLngBounds = visibleRegion.latLngBounds;
                            if (latLngBounds != null) {
                                return PTRMapViewBounds.Companion.ofLatLngBounds$app(latLngBounds);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The reference itself must be non-null, which is checked, but the fragment inside it may
     * already be gone. The outdoor building is looked up only here, so getOutdoorBuilding does not
     * reflect a later change in the site manager.
     */
    public MapFragmentHelper(WeakReference<PTRMapFragment> mapFragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapFragment, "mapFragment");
        this.mapFragment = mapFragment;
        Pointr pointr = Pointr.getPointr();
        SiteManager siteManager;
        Building building;
        if (pointr != null && (siteManager = pointr.getSiteManager()) != null) {
            building = siteManager.getOutdoorBuilding();
        } else {
            building = null;
        }
        this.outdoorBuilding = building;
    }
}

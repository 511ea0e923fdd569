package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.map.views.PTRMapAnimationType

import com.brabevel.core.map.models.PoiDetailsModel

import com.brabevel.core.geojson.Feature
import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRMapViewBounds
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.CalculatedLocation

/**
 * It provides various map events listeners for users.
 */
interface MapEventsListener: PTRListener {
    /**
     * This callback is invoked when map fails to load.
     *
     * @param mapFragment map fragment
     * @param ptrError PTRError
     */
    fun mapDidFailToLoad(mapFragment: PTRMapFragment, ptrError: PTRError) {}
    /**
     * This callback is invoked when map fails to load.
     *
     * @param mapFragment map fragment
     * @param failure map load exception
     */
    fun mapDidFailToLoad(mapFragment: PTRMapFragment, failure: Exception) {}

    /**
     * This callback is invoked when user tapped on the map.
     *
     * @param mapFragment map fragment when view refreshes.
     * @param tappedLocation tapped location
     */
    fun mapDidReceiveTap(mapFragment: PTRMapFragment, tappedLocation: CalculatedLocation) {}

    /**
     * This callback is invoked when user tapped on the a POI.
     *
     * @param mapFragment map fragment when view refreshes.
     * @param poi tapped POI
     */
    fun mapDidReceiveTapOnPoi(mapFragment: PTRMapFragment, poi: Poi) {}

    /**
     * This callback is invoked when user tapped on the a Site.
     *
     * @param mapFragment map fragment when view refreshes.
     * @param site tapped site
     */
    fun mapDidReceiveTapOnSite(mapFragment: PTRMapFragment, site: Site) {}

    /**
     * This callback is invoked when user tapped on the a Building.
     *
     * @param mapFragment map fragment when view refreshes.
     * @param building tapped building
     */
    fun mapDidReceiveTapOnBuilding(mapFragment: PTRMapFragment, building: Building) {}

    /**
     * This callback is invoked when map view scrolled.
     *
     * @param mapFragment map fragment when view refreshes.
     * @param bounds map view bounds
     */
    fun mapDidScrollTo(mapFragment: PTRMapFragment, bounds: PTRMapViewBounds) {}

    /**
     * This callback is invoked when map view zoomed in or out.
     *
     * @param mapFragment map fragment when view refreshes.
     * @param zoom zoom level
     */
    fun mapDidZoom(mapFragment: PTRMapFragment, zoom: Double) {}

    /**
     * This callback is invoked when map is rotated.
     *
     * @param mapFragment map fragment when view refreshes.
     * @param rotation rotation degree
     */
    fun mapDidRotate(mapFragment: PTRMapFragment, rotation: Double) {}

    /**
     * This callback is invoked when map level is changed.
     *
     * @param mapFragment map fragment when view refreshes
     * @param level changed level
     * @param updatingWidgetPosition internal param, related to pathfinding
     */
    fun mapDidChangeLevel(
        mapFragment: PTRMapFragment,
        level: Level,
        updatingWidgetPosition: Boolean
    ) {}

    /**
     * This callback is invoked when map is started loading.
     *
     * @param mapFragment map fragment
     */
    fun mapDidStartLoading(mapFragment: PTRMapFragment) {}

    /**
     * This callback is invoked when map is ended loading.
     *
     * @param mapFragment map fragment
     */
    fun mapDidEndLoading(mapFragment: PTRMapFragment) {}

    /**
     * This callback is invoked when any level of any building is loaded completely.
     *
     * @param mapFragment map fragment
     */
    fun mapDidUpdateStyle(mapFragment: PTRMapFragment) {}

    /**
     * This callback is invoked when map view finished scrolling(animation).
     *
     * @param mapFragment map fragment
     * @param site list of sites map view will be fall
     * @param buildings list of buildings map view will be fall
     */
    fun mapDidDetectVisibleSites(
        mapFragment: PTRMapFragment,
        site: List<Site>,
        buildings: List<Building>
    ) {}

    /**
     * This callback is invoked when map focuses on a site.
     *
     * @param mapFragment map fragment
     * @param site focused site object
     * @param buildings buildings under the site
     */
    fun mapDidDetectFocusedSite(
        mapFragment: PTRMapFragment,
        site: Site?,
        buildings: List<Building>
    ) {}

    /**
     * This callback is invoked when user flinged on the map.
     *
     * @param mapFragment map fragment
     */
    fun mapDidReceiveFling(mapFragment: PTRMapFragment) {}

    /**
     * This callback is invoked when user tapped on a quick access marker.
     *
     * @param poi tapped POI
     * @param index poi index
     */
    fun onMapDidReceiveTapOnQuickAccessMarker(poi: Poi,index :Int){

    }

    /**
     * Empty by default. The flag reports whether the region change was animated, so a listener can
     * tell animated camera moves from immediate ones.
     */
    fun mapDidChangeRegion(mapFragment: PTRMapFragment, isAnimated : Boolean){

    }

    /**
     * Both the old and the new tracking mode are passed, so a listener can react to specific
     * transitions without storing the previous mode itself.
     */
    fun mapDidChangeTrackingMode(
        mapFragment: PTRMapFragment,
        previousTrackingMode : MapTrackingMode,
        newTrackingMode : MapTrackingMode){

    }

    /**
     * Called with the tapped GeoJSON feature itself; the POI, site and building tap callbacks
     * above receive model objects instead.
     */
    fun mapDidReceiveTapOnFeature(mapFragment: PTRMapFragment, feature: Feature){

    }

    /**
     * Unlike the other tap callbacks, this one receives no map fragment. A listener that needs the
     * map must keep its own reference.
     */
    fun mapDidReceiveTapOnMarker(marker: PTRMapViewMarker){

    }

    /**
     * Gets the tapped feature together with the fragment; the empty default means listeners that
     * ignore car markers need not override it.
     */
    fun onMapDidReceiveTapOnCar(mapFragment: PTRMapFragment, feature: Feature){

    }

    /**
     * Called when a POI was selected on the map; a listener that moves the map to it calls
     * onComplete once it is shown.
     */
    fun onPoiSelected(poiDetailsModel: PoiDetailsModel, animationType: PTRMapAnimationType?, onComplete: ((Boolean) -> Unit)?, zoomToDefault: Boolean) {}
}

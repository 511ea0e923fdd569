package com.brabevel.core.management

import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.poi.models.PoiCategory
import com.brabevel.core.poi.models.PoiContainer
import com.brabevel.core.positioning.model.LocationAware

public interface PoiManager : Advertiser<PoiManager.Listener> {

    /**
     * Listener interface for [PoiManager].
     */
    public interface Listener : PTRListener {
        /**
         * Event receipt when PoiManager provides late POI data gathering processing of Site.
         *
         * @param site [Site] affected by the POI data update.
         */
        public fun onPoiManagerChangedPoisForSite(site: Site)
    }

    /**
     * Check if a [Site] has content for [PoiManager].
     *
     * @param site [Site] of interest.
     * @return true if [Site] data for [PoiManager] is useable.
     */
    public fun hasContentForSite(site: Site): Boolean

    /**
     * Get the POIs associated with a [Site].
     */
    public fun getPois(site: Site): PoiContainer?

    /**
     * Get the POIs associated with a [Building].
     */
    public fun getPois(building: Building): PoiContainer?

    /**
     * Get the POIs associated with a [Level].
     *
     * @param level [Level] of interest
     */
    fun getPois(level: Level): PoiContainer?

    /**
     * Get the POIs associated with a [Site] of a specified list of [PoiType].
     */
    public fun getPois(site: Site, types: List<String>): PoiContainer?

    /**
     * Get the POIs associated with a [Building] of a specified list of [PoiType].
     */
    public fun getPois(building: Building, types: List<String>): PoiContainer?

    /**
     * Get the POIs associated with a [Level] of a specified list of [PoiType].
     */
    public fun getPois(level: Level, types: List<String>): PoiContainer?

    /**
     * Get the POIs associated with a [Site] of a specified list of [PoiType].
     */
    public fun getPois(site: Site, types: List<String>, shouldSortByProximity: Boolean): PoiContainer?

    /**
     * Get the POIs associated with a [Building] of a specified list of [PoiType], optionally sorted by proximity.
     */
    public fun getPois(building: Building, types: List<String>, shouldSortByProximity: Boolean): PoiContainer?


    /**
     * Get the POIs associated with a [Level] of a specified list of [PoiType].
     */
    fun getPois(level: Level, types: List<String>, shouldSortByProximity: Boolean): PoiContainer?

    /**
     * Get the POIs of a specified [PoiCategory].
     *
     * @param site The site of interest.
     * @param buildingInFocus An optional building-in-focus.
     * @param poiCategory The POI Category of interest.
     * @return The POIs.
     */
    public fun getPois(site: Site, buildingInFocus: Building? = null, poiCategory: PoiCategory): List<Poi>

    /**
     * Get POIs and [PoiCategory]s associated with a [Building].
     *
     * @param building The building of interest.
     * @return A list of all POIs and [PoiCategory]s associated with a [Building].
     */
    public fun getCategories(building: Building): List<PoiCategory>

    /**
     * Get a POI with a specific identifier.
     */
    public fun getPoiByIdentifier(site: Site, poiIdentifier: String): Poi?

    /**
     * Get a POI with a specific external identifier.
     */
    public fun getPoiByExternalIdentifier(site: Site, poiExternalIdentifier: String): Poi?

    /**
     * Search for a POI with a specific name string.
     *
     * @param site [Site] of interest.
     * @param searchString A string representing a name.
     * @return [PoiContainer] containing all POI with a name matching.
     */
    public fun searchPois(site: Site, searchString: String): PoiContainer

    /**
     * Search for a POI with a specific name string in a specific building.
     *
     * @param building [Building] of interest.
     * @param searchString A string representing a name.
     * @return [PoiContainer] containing all POI with a name matching.
     */
    public fun searchPois(building: Building, searchString: String): PoiContainer

    /**
     * Search for a POI with a specific name string.
     *
     * @param site [Site] of interest.
     * @param searchString A string representing a name.
     * @param types POI Types of interest.
     * @return [PoiContainer] containing all POI with a name matching.
     */
    public fun searchPois(site: Site, searchString: String, types: List<String>): PoiContainer

    /**
     * Search for a POI with a specific name string in a specific building.
     *
     * @param building [Building] of interest.
     * @param searchString A string representing a name.
     * @param types POI Types of interest.
     * @return [PoiContainer] containing all POI with a name matching.
     */
    public fun searchPois(building: Building, searchString: String, types: List<String>): PoiContainer

    /**
     * Search for POIs with a specific name string in a site.
     *
     * @param site [Site] of interest.
     * @param name A string representing a name.
     * @return [PoiContainer] containing all POIs with a name matching.
     */
    public fun getPoisWithName(site: Site, name: String): PoiContainer?

    /**
     * Search for POIs with a specific name string in a building.
     *
     * @param building [Building] of interest.
     * @param name A string representing a name.
     * @return [PoiContainer] containing all POIs with a name matching.
     */
    public fun getPoisWithName(building: Building, name: String): PoiContainer?

    /**
     * Search for POIs with a specific name string on a level.
     *
     * @param level [Level] of interest.
     * @param name A string representing a name.
     * @return [PoiContainer] containing all POIs with a name matching.
     */
    public fun getPoisWithName(level: Level, name: String): PoiContainer?

    /**
     * Get the farthest POI from a specified location-aware object.
     */
    public fun getFarthestPoi(locationAware: LocationAware): Poi?

    /**
     * Retrieves all POI types at given site
     */
    public fun getAllPoiTypes(site: Site): List<String>

    /**
     * Retrieves all POI Categories
     */
    public fun getCategories(): List<PoiCategory>
}

/*
 * Bridges the POI query interface to a native engine through JNI. Every public query first calls
 * notifySDKUse. It then passes the manager's nativeRef handle, together with the native handle of
 * the given Site, Building, Level or LocationAware, to an external function. Native handles that
 * come back are wrapped in Poi or PoiContainer objects; when a nullable lookup returns null, a
 * matching logger runs and null goes back to the caller. Listener registration is native too, and
 * the native library is loaded when the class is initialised, before any external function can
 * run.
 */
package com.brabevel.core.management

import androidx.annotation.Keep
import com.brabevel.NativeListenerAdvertiser
import com.brabevel.core.analytics.notifySDKUse
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.poi.models.PoiCategory
import com.brabevel.core.poi.models.PoiContainer
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.internal.orElse

/**
 * The constructor's pointer goes straight to NativeListenerAdvertiser, and this class keeps no
 * Kotlin-side state, so every result comes from the native calls below.
 */
@Keep
internal class PoiManagerImpl internal constructor(cppPoiManager: CppSharedPtr) :
        NativeListenerAdvertiser<PoiManager.Listener>(cppPoiManager), PoiManager {

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoiWithIdentifier0(cppPoiManager: CppSharedPtr, siteCppSharedPtr: CppSharedPtr, searchString: String): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoiWithExternalIdentifier0(cppPoiManager: CppSharedPtr, siteCppSharedPtr: CppSharedPtr, externalIdentifier: String): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getAllPoiTypes0(nativeRef: CppSharedPtr, siteCppSharedPtr: CppSharedPtr): List<String>

    /**
     * Takes a location handle rather than a site, so the query is made relative to a position.
     */
    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getFarthestPoi0(nativeRef: CppSharedPtr, locationAware: CppSharedPtr): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun hasContentForSite0(cppPoiManager: CppSharedPtr, siteId: Int): Boolean

    /**
     * Two distinct names keep the category lookups apart on the native side: this one takes only
     * the manager, getCategories1 also takes a building.
     */
    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getCategories0(cppSharedPtr: CppSharedPtr): List<PoiCategory>

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getCategories1(cppSharedPtr: CppSharedPtr, buildingCppSharedPtr: CppSharedPtr): List<PoiCategory>

    /**
     * A null handle from these nullable functions means the native side returned nothing; the
     * callers below log that case and pass null on.
     */
    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForSite0(nativeRef: CppSharedPtr, siteCppSharedPtr: CppSharedPtr, types: List<String>): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun searchPoisInSite0(cppPoiManager: CppSharedPtr, siteCppSharedPtr: CppSharedPtr, searchString: String, types: List<String>): CppSharedPtr

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForSiteWithName0(nativeRef: CppSharedPtr, siteCppSharedPtr: CppSharedPtr, name: String): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForSiteWithShouldSortByProximity0(nativeRef: CppSharedPtr, siteCppSharedPtr: CppSharedPtr, types: List<String>, shouldSortByProximity: Boolean): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForLevel0(nativeRef: CppSharedPtr, levelCppSharedPtr: CppSharedPtr, types: List<String>): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForLevelWithName0(nativeRef: CppSharedPtr, levelCppSharedPtr: CppSharedPtr, name: String): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForLevelWithShouldSortByProximity0(nativeRef: CppSharedPtr, levelCppSharedPtr: CppSharedPtr, types: List<String>, shouldSortByProximity: Boolean): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForBuilding0(nativeRef: CppSharedPtr, buildingCppSharedPtr: CppSharedPtr, types: List<String>): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun searchPoisInBuilding0(cppPoiManager: CppSharedPtr, buildingCppSharedPtr: CppSharedPtr, searchString: String, types: List<String>): CppSharedPtr

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForBuildingWithName0(nativeRef: CppSharedPtr, buildingCppSharedPtr: CppSharedPtr, name: String): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForBuildingWithShouldSortByProximity0(nativeRef: CppSharedPtr, buildingCppSharedPtr: CppSharedPtr, types: List<String>, shouldSortByProximity: Boolean): CppSharedPtr?

    @Keep
    @Suppress("KotlinJniMissingFunction")
    private external fun getPoisForCategory0(nativeRef: CppSharedPtr, siteCppSharedPtr: CppSharedPtr, buildingCppSharedPtr: CppSharedPtr?, poiCategoryCppSharedPtr: CppSharedPtr): List<Poi>

    /**
     * Listener registration is native: createNativeListener returns a handle for the given
     * listener, and removeListener0 takes a listener handle to undo it.
     */
    @Keep
    @Suppress("KotlinJniMissingFunction")
    override external fun createNativeListener(nativeRef: CppSharedPtr, listener: PoiManager.Listener): CppSharedPtr

    @Keep
    @Suppress("KotlinJniMissingFunction")
    override external fun removeListener0(nativeRef: CppSharedPtr, listenerRef: CppSharedPtr)

    /**
     * A missing identifier gives null; the logger is built with the site and identifier, and let {
     * null } discards its result so the elvis branch returns null.
     */
    override fun getPoiByIdentifier(site: Site, poiIdentifier: String): Poi? {
        notifySDKUse()
        return getPoiWithIdentifier0(nativeRef, site.cppSharedPtr, poiIdentifier)?.let { Poi(it) }
                ?: PoiIdentifierNotFoundLogger(site, poiIdentifier).invoke().let { null }
    }

    /**
     * Same lookup keyed by the external identifier; a miss runs PoiExternalIdNotFoundLogger and
     * yields null.
     */
    override fun getPoiByExternalIdentifier(site: Site, poiExternalIdentifier: String): Poi? {
        notifySDKUse()
        return getPoiWithExternalIdentifier0(nativeRef, site.cppSharedPtr, poiExternalIdentifier)?.let { Poi(it) }
                ?: PoiExternalIdNotFoundLogger(site, poiExternalIdentifier).invoke().let { null }
    }

    override fun getAllPoiTypes(site: Site): List<String> {
        notifySDKUse()
        return getAllPoiTypes0(nativeRef, site.cppSharedPtr)
    }

    /**
     * No logger on a miss: a null handle simply becomes a null Poi.
     */
    override fun getFarthestPoi(locationAware: LocationAware): Poi? {
        notifySDKUse()
        return getFarthestPoi0(nativeRef, locationAware.cppSharedPtr)?.let { Poi(it) }
    }

    /**
     * Passes the site's integer internalIdentifier instead of its native handle.
     */
    override fun hasContentForSite(site: Site): Boolean {
        notifySDKUse()
        return hasContentForSite0(nativeRef, site.internalIdentifier)
    }

    override fun getCategories(): List<PoiCategory> {
        notifySDKUse()
        return getCategories0(nativeRef)
    }

    /**
     * Restricts categories to one building through getCategories1, whereas the no-argument form
     * passes only the manager handle.
     */
    override fun getCategories(building: Building): List<PoiCategory> {
        notifySDKUse()
        return getCategories1(nativeRef, building.cppSharedPtr)
    }

    /**
     * Delegates with an empty types list, so notifySDKUse is still called once, inside the
     * two-argument overload.
     */
    override fun getPois(site: Site): PoiContainer? {
        return getPois(site, listOf())
    }

    /**
     * Example: a non-null handle becomes PoiContainer(handle); a null handle runs
     * NullSitesForSiteLogger and the method returns null.
     */
    override fun getPois(site: Site, types: List<String>): PoiContainer? {
        notifySDKUse()
        return getPoisForSite0(nativeRef, site.cppSharedPtr, types)?.let { PoiContainer(it) }
                ?: NullSitesForSiteLogger.invoke().let { null }
    }

    /**
     * Search has no null path: the native result is non-nullable and is always wrapped. This
     * overload passes an empty types list.
     */
    override fun searchPois(site: Site, searchString: String): PoiContainer {
        notifySDKUse()
        return  PoiContainer(searchPoisInSite0(nativeRef, site.cppSharedPtr, searchString, listOf()))
    }

    override fun searchPois(site: Site, searchString: String, types: List<String>): PoiContainer {
        notifySDKUse()
        return  PoiContainer(searchPoisInSite0(nativeRef, site.cppSharedPtr, searchString, types))
    }

    /**
     * A null result from the name lookup runs NullPoisWithNameForSiteLogger and returns null.
     */
    override fun getPoisWithName(site: Site, name: String): PoiContainer? {
        notifySDKUse()
        return getPoisForSiteWithName0(nativeRef, site.cppSharedPtr, name)?.let { PoiContainer(it) }
                ?: NullPoisWithNameForSiteLogger.invoke().let { null }
    }

    /**
     * shouldSortByProximity is forwarded unchanged, leaving the ordering to the native side. A
     * null result runs NullPoisForSiteLogger, a different logger from the one the two-argument
     * overload uses.
     */
    override fun getPois(site: Site, types: List<String>, shouldSortByProximity: Boolean): PoiContainer? {
        notifySDKUse()
        return getPoisForSiteWithShouldSortByProximity0(nativeRef, site.cppSharedPtr, types, shouldSortByProximity)?.let { PoiContainer(it) }
                ?: NullPoisForSiteLogger.invoke().let { null }
    }

    /**
     * The Level and Building overloads follow the site pattern: single-argument forms pass an
     * empty types list and share the logger of their typed form.
     */
    override fun getPois(level: Level): PoiContainer? {
        notifySDKUse()
        return getPoisForLevel0(nativeRef, level.cppSharedPtr, listOf())?.let { PoiContainer(it) }
                ?: NullSitesForLevelLogger.invoke().let { null }
    }

    override fun getPois(level: Level, types: List<String>): PoiContainer? {
        notifySDKUse()
        return getPoisForLevel0(nativeRef, level.cppSharedPtr, types)?.let { PoiContainer(it) }
                ?: NullSitesForLevelLogger.invoke().let { null }
    }

    override fun getPoisWithName(level: Level, name: String): PoiContainer? {
        notifySDKUse()
        return getPoisForLevelWithName0(nativeRef, level.cppSharedPtr, name)?.let { PoiContainer(it) }
                ?: NullPoisWithNameForLevelLogger.invoke().let { null }
    }

    override fun getPois(level: Level, types: List<String>, shouldSortByProximity: Boolean): PoiContainer? {
        notifySDKUse()
        return getPoisForLevelWithShouldSortByProximity0(nativeRef, level.cppSharedPtr, types, shouldSortByProximity)?.let { PoiContainer(it) }
                ?: NullPoisForLevelLogger.invoke().let { null }
    }

    override fun getPois(building: Building): PoiContainer? {
        notifySDKUse()
        return getPoisForBuilding0(nativeRef, building.cppSharedPtr, listOf())?.let { PoiContainer(it) }
                ?: NullSitesForBuildingLogger.invoke().let { null }
    }

    override fun getPois(building: Building, types: List<String>): PoiContainer? {
        notifySDKUse()
        return getPoisForBuilding0(nativeRef, building.cppSharedPtr, types)?.let { PoiContainer(it) }
                ?: NullSitesForBuildingLogger.invoke().let { null }
    }

    override fun getPois(building: Building, types: List<String>, shouldSortByProximity: Boolean): PoiContainer? {
        notifySDKUse()
        return getPoisForBuildingWithShouldSortByProximity0(nativeRef, building.cppSharedPtr, types, shouldSortByProximity)?.let { PoiContainer(it) }
                ?: NullPoisForBuildingLogger.invoke().let { null }
    }

    /**
     * Returns a plain List<Poi> built natively rather than a PoiContainer, with no null path. A
     * null building is passed through as a null handle; site and category are required.
     */
    override fun getPois(site: Site, building: Building?, poiCategory: PoiCategory): List<Poi> {
        notifySDKUse()
        return getPoisForCategory0(nativeRef, site.cppSharedPtr, building?.cppSharedPtr, poiCategory.cppSharedPtr)
    }

    override fun getPoisWithName(building: Building, name: String): PoiContainer? {
        notifySDKUse()
        return getPoisForBuildingWithName0(nativeRef, building.cppSharedPtr, name)?.let { PoiContainer(it) }
                ?: NullPoisWithNameForBuildingLogger.invoke().let { null }
    }

    /**
     * Building searches, like site searches, always wrap the native result; this single-argument
     * form passes an empty types list.
     */
    override fun searchPois(building: Building, searchString: String): PoiContainer {
        notifySDKUse()
        return PoiContainer(searchPoisInBuilding0(nativeRef, building.cppSharedPtr, searchString, listOf()))
    }

    override fun searchPois(building: Building, searchString: String, types: List<String>): PoiContainer {
        notifySDKUse()
        return PoiContainer(searchPoisInBuilding0(nativeRef, building.cppSharedPtr, searchString, types))
    }

    companion object {
        /**
         * Runs when the class is initialised, which happens before any instance exists, so the
         * multiplatform library is loaded before the first external call. If loading fails,
         * initialisation fails and no manager can be created.
         */
        init {
            System.loadLibrary("multiplatform")
        }
    }
}

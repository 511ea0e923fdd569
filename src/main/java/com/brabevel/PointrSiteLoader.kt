package com.brabevel

import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.poi.models.PoiCategory
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.PointrExecutor
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Resolves sites, buildings, levels, POIs, categories and path sessions from the Pointr managers.
 * Each lookup blocks a background thread on a one-permit semaphore until a listener signals or a
 * configured timeout passes. Results are always delivered through callbacks, and a failure is
 * reported as a null result together with a PTRBaseError.
 */
class PointrSiteLoader {

    /**
     * All background work in this class goes through this one executor, named after the class.
     */
    private val executor = PointrExecutor(PointrSiteLoader::class.java.name)

    /**
     * Gets a site from the given site external identifier on a background thread, waiting for it
     * if it is not yet available in [Pointr], starts loading its data and calls the callback with
     * the Site object.
     *
     * @param siteExternalIdentifier A non-null, non-empty String id
     * @param onComplete callback with a nullable [Site] and a nullable [PTRBaseError].
     * If the operation fails, the site parameter of the callback is null.
     */
    fun getSiteByExternalId(siteExternalIdentifier: String, onComplete: (Site?, PTRBaseError?) -> Unit) {
        executor.runOnBackground { loadSiteByExternalId(this, siteExternalIdentifier, onComplete) }
    }

    /**
     * Searches for a building by external id under the site with the given external id and calls the
     * given callback.
     *
     * @param siteExternalIdentifier A non-null, non-empty String id
     * @param buildingExternalIdentifier A non-null, non-empty String id
     * @param onComplete callback with a nullable [Site], [Building] and [PTRBaseError].
     */
    fun getBuildingByExternalId(siteExternalIdentifier: String,
                                buildingExternalIdentifier: String,
                                onComplete: (Site?, Building?, PTRBaseError?) -> Unit
    ) {
        // The building search runs as the completion of the site lookup, so it only starts after
        // the site is resolved or the lookup has failed.
        getSiteByExternalId(siteExternalIdentifier) { site, error ->
            if (site == null) {
                onComplete(null, null, error ?: PTRBaseError(ErrorCause.CouldntFetchSite))
                return@getSiteByExternalId
            }
            val building = site.buildings.firstOrNull { it.externalIdentifier == buildingExternalIdentifier }
            onComplete(site, building, if (building == null) PTRBaseError(ErrorCause.CouldntFetchBuilding) else null)
        }
    }

    /**
     * Searches for a site using a siteId and finds the building inside that site using a buildingIdentifier.
     *
     * @param siteId An integer site id
     * @param buildingIdentifier An integer building id
     * @param onComplete callback with a nullable [Site], [Building] and [PTRBaseError].
     */
    fun getLevelById(siteId: Int, buildingIdentifier: Int, onComplete: (Site?, Building?, PTRBaseError?) -> Unit) {
        // This goes through getSiteById, so an invalid site id fails before any background work
        // starts.
        getSiteById(siteId) { site, error ->
            if (site == null) {
                onComplete(null, null, error ?: PTRBaseError(ErrorCause.CouldntFetchSite))
                return@getSiteById
            }
            val building = site.buildings.firstOrNull { it.internalIdentifier == buildingIdentifier }
            onComplete(site, building, if (building == null) PTRBaseError(ErrorCause.CouldntFetchBuilding) else null)
        }
    }

    /**
     * Searches for a building by site and building external ids and finds the level with the given
     * level index inside that building.
     *
     * @param siteExternalIdentifier A non-null, non-empty String id
     * @param buildingExternalIdentifier A non-null, non-empty String id
     * @param levelIndex An integer value
     * @param onComplete callback with a nullable [Site], [Building], [Level] and [PTRBaseError].
     */
    fun getLevelByBuildingId(siteExternalIdentifier: String,
                             buildingExternalIdentifier: String,
                             levelIndex: Int,
                             onComplete: (Site?, Building?, Level?, PTRBaseError?) -> Unit) {
        getBuildingByExternalId(siteExternalIdentifier, buildingExternalIdentifier) { site, building, error ->
            if (building == null) {
                onComplete(site, null, null, error ?: PTRBaseError(ErrorCause.CouldntFetchBuilding))
                return@getBuildingByExternalId
            }
            val level = building.levels.firstOrNull { it.index == levelIndex }
            onComplete(site, building, level, if (level == null) PTRBaseError(ErrorCause.CouldntFetchLevel) else null)
        }
    }

    /**
     * Gets the level information using buildingId and levelIndex inside a site using the siteId.
     *
     * @param siteId An integer site id
     * @param buildingId An integer value
     * @param levelIndex An integer value
     * @param onComplete callback with a nullable [Site], [Building], [Level] and [PTRBaseError].
     */
    fun getSiteLevelPoi(siteId: Int, buildingId: Int, levelIndex: Int, onComplete: (Site?, Building?, Level?, PTRBaseError?) -> Unit) {
        // The site is resolved first. The building id and level index are then applied by the
        // completion task.
        getLevelById(siteId, buildingId) { site, building, error ->
            if (building == null) {
                onComplete(site, null, null, error ?: PTRBaseError(ErrorCause.CouldntFetchBuilding))
                return@getLevelById
            }
            val level = building.levels.firstOrNull { it.index == levelIndex }
            onComplete(site, building, level, if (level == null) PTRBaseError(ErrorCause.CouldntFetchLevel) else null)
        }
    }

    /**
     * Gets a site from the given site id on a background thread, waiting for it if it is not yet
     * available in [Pointr], starts loading its data and calls the callback with the Site object.
     *
     * @param siteId an integer value that will be used to find the site in pointr instance
     * @param onComplete callback with a nullable [Site] and a nullable [PTRBaseError].
     * If the operation fails, the site parameter of the callback is null.
     */
    fun getSiteById(siteId: Int, onComplete: (Site?, PTRBaseError?) -> Unit) {
        // An invalid id is rejected synchronously, so in this case onComplete runs on the caller's
        // thread. In every other case it runs on the executor's background thread.
        if (siteId == PositioningTypes.INVALID_INTEGER) {
            val error = PTRBaseError(ErrorCause.InvalidSiteId)
            Plog.e(ErrorCategory.DataLoadingErrors, ErrorCause.InvalidSiteId, null, siteId)
            onComplete.invoke(null, error)
            return
        }

        executor.runOnBackground { loadSiteById(this, siteId, onComplete) }
    }

    /**
     * Finds the site with the given siteExternalIdentifier, if there is a Poi with the given
     * [poiExternalIdentifier], completes with Poi. If not, calls the onComplete callback with an error.
     *
     * @param siteExternalIdentifier A non-null, non-empty String id
     * @param poiExternalIdentifier A non-null, non-empty String id
     * @param onComplete callback with a nullable [Site], [Poi] and [PTRBaseError].
     */
    fun getPoiBySiteAndExternalId(siteExternalIdentifier: String, poiExternalIdentifier: String, onComplete: (Site?, Poi?, PTRBaseError?) -> Unit) {
        // The POI lookup runs as the completion of the site lookup. A failed site lookup therefore
        // reaches this task with a null site.
        getSiteByExternalId(siteExternalIdentifier) { site, error ->
            if (site == null) {
                onComplete(null, null, error ?: PTRBaseError(ErrorCause.GivenSiteNull))
                return@getSiteByExternalId
            }
            loadPoiByExternalId(site, poiExternalIdentifier, onComplete)
        }
    }

    /**
     * Same lookup as the three-parameter callback variant, with its result passed on to a
     * four-parameter callback.
     *
     * @param siteExternalIdentifier A non-null, non-empty String id
     * @param poiExternalIdentifier A non-null, non-empty String id
     * @param onComplete callback with four parameters
     */
    fun getPoiBySiteAndExternalId(siteExternalIdentifier: String, poiExternalIdentifier: String, onComplete: (Site?, Level?, Poi?, PTRBaseError?) -> Unit) {
        // The adapter receives this loader, so the four-parameter result can be built from the
        // three-parameter lookup.
        getPoiBySiteAndExternalId(siteExternalIdentifier, poiExternalIdentifier) { site: Site?, poi: Poi?, error: PTRBaseError? ->
            onComplete(site, poi?.location?.level, poi, error)
        }
    }

    /**
     * Finds the site with given [siteId] and loads the poi for that site. If there is a Poi
     * with the given [poiInternalIdentifier], completes with Poi. If not, calls the onComplete callback with an error.
     *
     * @param siteId an integer that represents the siteId of the poi
     * @param poiInternalIdentifier A non-null, non-empty String id
     * @param onComplete callback with a nullable [Site], [Poi] and [PTRBaseError].
     */
    fun getPoiBySiteId(siteId: Int, poiInternalIdentifier: String, onComplete: (Site?, Poi?, PTRBaseError?) -> Unit) {
        getSiteById(siteId) { site, error ->
            if (site == null) {
                onComplete(null, null, error ?: PTRBaseError(ErrorCause.GivenSiteNull))
                return@getSiteById
            }
            executor.runOnBackground { fetchPoiByInternalIdentifier(this, site, poiInternalIdentifier, onComplete) }
        }
    }

    /**
     * Same lookup as the three-parameter callback variant, with its result passed on to a
     * four-parameter callback.
     *
     * @param siteId an integer that represents the siteId of the poi
     * @param poiInternalIdentifier A non-null, non-empty String id
     * @param onComplete callback with four parameters
     */
    fun getPoiBySiteId(siteId: Int, poiInternalIdentifier: String, onComplete: (Site?, Level?, Poi?, PTRBaseError?) -> Unit) {
        // The adapter receives this loader and turns the three-parameter result into the
        // four-parameter callback.
        getPoiBySiteId(siteId, poiInternalIdentifier) { site: Site?, poi: Poi?, error: PTRBaseError? ->
            onComplete(site, poi?.location?.level, poi, error)
        }
    }


    /**
     * Validates the input and looks up a POI by its external identifier on a background thread.
     */
    private fun loadPoiByExternalId(closureSite: Site?, poiExternalIdentifier: String, onComplete: (Site?, Poi?, PTRBaseError?) -> Unit) {
        // A null site is reported with both site and poi set to null. An empty identifier, checked
        // next, still passes the site back.
        if (closureSite == null) {
            val error = PTRBaseError(ErrorCause.GivenSiteNull)
            Plog.e(ErrorCategory.InternalError, ErrorCause.GivenSiteNull)
            onComplete.invoke(null, null, error)
            return
        }

        if (poiExternalIdentifier.length == 0) {
            val error = PTRBaseError(ErrorCause.CouldntFetchPoi)
            Plog.e(ErrorCategory.InternalError, ErrorCause.CouldntFetchPoi)
            onComplete.invoke(closureSite, null, error)
            return
        }

        executor.runOnBackground {
            loadPoiByExternalIdTask(this, closureSite, closureSite, poiExternalIdentifier, onComplete)
        }
    }

    /**
     * Find the category for a given poiCategoryString
     *
     * @param site A Site object
     * @param poiCategoryString a string value for category to match
     * @param onComplete A Kotlin Unit return type callback with [site], [PoiCategory] and [PTRBaseError] parameters.
     * If any param is null, there is an error.
     *
     */
    fun getPoiCategoryForSite(site: Site, poiCategoryString: String, onComplete: (Site?, PoiCategory?, PTRBaseError?) -> Unit) {
        // An empty category string fails synchronously on the caller's thread, with the site
        // passed back.
        if (poiCategoryString.isEmpty()) {
            val error = PTRBaseError(ErrorCause.CouldntFetchCategory)
            Plog.e(ErrorCategory.DataLoadingErrors, ErrorCause.CouldntFetchCategory, null, poiCategoryString)
            onComplete.invoke(site, null, error)
            return
        }

        executor.runOnBackground { findPoiCategory(this, site, poiCategoryString, onComplete) }
    }
    /**
     * Get a PoiCategory object using externalSiteId and the category string. This is useful when you want to find a category under a specific site.
     *
     * @param siteExternalIdentifier A non-null, non-empty String id
     * @param poiCategoryString a string value for category to match
     * @param onComplete A Kotlin Unit return type callback with [Site], [PoiCategory] and [PTRBaseError] parameters. If any param is null, there is an error.
     */
    fun getPoiCategoryByExternalSiteId(
            siteExternalIdentifier: String,
            poiCategoryString: String,
            onComplete: (Site?, PoiCategory?, PTRBaseError?) -> Unit
    ) {
        getSiteByExternalId(siteExternalIdentifier) { site, error ->
            if (site == null) {
                onComplete(null, null, error ?: PTRBaseError(ErrorCause.CouldntFetchSite))
                return@getSiteByExternalId
            }
            getPoiCategoryForSite(site, poiCategoryString, onComplete)
        }
    }

    /**
     * Get a PoiCategory object with site id and category string.
     *
     * @param siteId an int site id
     * @param poiCategoryString a non-null, non-empty String value, check [PoiCategory.title] for category api value
     * @param onComplete A Kotlin Unit return type callback with [Site], [PoiCategory] and [PTRBaseError] parameters.
     * If any param is null, there is an error.
     */
    fun getPoiCategoryBySiteId(siteId: Int,
                               poiCategoryString: String,
                               onComplete: (Site?, PoiCategory?, PTRBaseError?) -> Unit) {
        // Through getSiteById, an invalid site id fails synchronously before any category search.
        getSiteById(siteId) { site, error ->
            if (site == null) {
                onComplete(null, null, error ?: PTRBaseError(ErrorCause.CouldntFetchSite))
                return@getSiteById
            }
            getPoiCategoryForSite(site, poiCategoryString, onComplete)
        }
    }

    /**
     * Starts a path session to the given [destLocation] on a background thread, after waiting for
     * the user location and for the path data of the destination's site.
     *
     * @param destLocation a [LocationAware] destination whose location has a site.
     * @param onComplete a Kotlin Unit function with [PathSession] and [PTRBaseError] parameters. If there is an error, [PTRBaseError] will have more info.
     */
    fun startPathToLocation(destLocation: LocationAware, onComplete: (PathSession?, PTRBaseError?) -> Unit) {
        // A destination without a site fails synchronously, because path readiness is checked per
        // site.
        val closureSite = destLocation.location.site

        if (closureSite == null) {
            val error = PTRBaseError(ErrorCause.NoSiteForDestinationLocation)
            Plog.e(ErrorCategory.ConfigurationErrors, ErrorCause.NoSiteForDestinationLocation)
            onComplete.invoke(null, error)
            return
        }

        executor.runOnBackground { calculatePathSession(this, closureSite, onComplete, destLocation) }
    }

    // PATH
    /**
     * Waits until the path data for [site] is ready, using the configured path data timeout.
     *
     * @param site a [Site] object
     * @return true if the path manager is ready for the site
     */
    /**
     * Starts a path session to the POI, on the same terms as [startPathToLocation].
     */
    fun startPoiSession(poi: Poi, onComplete: (PathSession?, PTRBaseError?) -> Unit) {
        startPathToLocation(poi, onComplete)
    }

    /**
     * Same as [startPoiSession]; the name the map widget's path-finding tasks use.
     */
    fun calculatePathToPoi(poi: Poi, onComplete: (PathSession?, PTRBaseError?) -> Unit) {
        startPathToLocation(poi, onComplete)
    }

    /**
     * Finds the POI by site and POI external ids and starts a path session to it; the callback gets
     * whatever was resolved along the way.
     */
    fun getPoiByExternalIds(
        siteExternalIdentifier: String,
        poiExternalIdentifier: String,
        onComplete: (PathSession?, Poi?, Site?, PTRBaseError?) -> Unit,
    ) {
        getPoiBySiteAndExternalId(siteExternalIdentifier, poiExternalIdentifier, PoiRouteStarter(this, onComplete))
    }

    /**
     * Finds the POI by its identifier within the numeric site and starts a path session to it.
     */
    fun getPoiByIdForSite(
        siteId: Int,
        poiIdentifier: String,
        onComplete: (PathSession?, Poi?, Site?, PTRBaseError?) -> Unit,
    ) {
        getPoiBySiteId(siteId, poiIdentifier, PoiSessionStarter(this, onComplete))
    }

    fun waitForPathManager(site: Site): Boolean = isPathReady(site)

    private fun isPathReady(site: Site): Boolean {
        // The timeout is given in seconds and defaults to 30 when no configuration is present.
        return awaitPathManagerReady(site, getPointrInstance()?.configurationManager?.
                globalConfiguration?.userInterfaceConfiguration?.mapWidgetPathDataTimeoutInSeconds?.toLong() ?: 30L)
    }

    /**
     * Pointr is fetched again at every use, and every manager access is null-safe, so a missing
     * instance yields null results instead of an exception.
     */
    private fun getPointrInstance(): Pointr? = Pointr.getPointr()

    companion object {

        /**
         * Looks up the site by id, waiting for site data if needed, and starts loading its data.
         */
        @JvmStatic
        private fun loadSiteById(loader: PointrSiteLoader,
                                 externalIdentifier: Int,
                                 completion: (site: Site?,
                                              error: PTRBaseError?) -> Unit) {
            var site = Pointr.getPointr()?.siteManager?.getSite(externalIdentifier)

            if (site == null) {
                // The single permit is taken up front, so the tryAcquire below blocks until the
                // permit is released again (the listener is handed this semaphore) or the timeout
                // passes.
                val semaphore = Semaphore(1)
                semaphore.acquire()

                val siteListener = SiteDataChangedListener(loader, semaphore)
                Pointr.getPointr()?.siteManager?.addListener(siteListener)

                val timeout = Pointr.getPointr()?.configurationManager?.
                        globalConfiguration?.userInterfaceConfiguration?.mapWidgetSiteDataTimeoutInSeconds ?: 60

                // The listener is removed here only when the wait times out. On timeout the site
                // is still re-read below, so a late arrival of site data is not treated as a
                // failure.
                if (!semaphore.tryAcquire(timeout.toLong(), TimeUnit.SECONDS)) {
                    Pointr.getPointr()?.siteManager?.removeListener(siteListener)
                }

                // The permit is handed back so that a later release cannot push the count above
                // one. Success is judged by the re-read on the next line, not by the result of
                // tryAcquire.
                semaphore.release()
                site = Pointr.getPointr()?.siteManager?.getSite(externalIdentifier)
            }

            if (site != null) {
                // Site data loading is only started here. The completion fires without waiting for
                // it, so callers that need POIs or categories wait again through loadSiteData.
                Pointr.getPointr()?.dataManager?.loadDataForSite(site)
                completion.invoke(site, null)
            } else {
                val error = PTRBaseError(ErrorCause.CouldntFetchSite)
                Plog.e(ErrorCategory.DataLoadingErrors, ErrorCause.CouldntFetchSite, null, externalIdentifier)
                completion.invoke(null, error)
            }
        }

        /**
         * Looks up the site by external id, waiting for site data if needed, and starts loading its data.
         */
        @JvmStatic
        private fun loadSiteByExternalId(loader: PointrSiteLoader,
                                         externalIdentifier: String,
                                         completion: (site: Site?, error: PTRBaseError?) -> Unit) {
            var site = Pointr.getPointr()?.siteManager?.getSite(externalIdentifier)

            if (site == null) {
                // The single permit is taken up front, so the tryAcquire below blocks until the
                // permit is released again or the timeout passes. The timeout defaults to 60
                // seconds when no configuration is present.
                val semaphore = Semaphore(1)
                semaphore.acquire()

                val siteListener = SiteDataChangedListener(loader, semaphore)
                Pointr.getPointr()?.siteManager?.addListener(siteListener)

                val timeout = Pointr.getPointr()?.configurationManager?.globalConfiguration?.
                        userInterfaceConfiguration?.mapWidgetSiteDataTimeoutInSeconds ?: 60

                // The listener is removed only on timeout. Either way the site is looked up again
                // below, and that lookup alone decides success.
                if (!semaphore.tryAcquire(timeout.toLong(), TimeUnit.SECONDS)) {
                    Pointr.getPointr()?.siteManager?.removeListener(siteListener)
                }

                semaphore.release()
                site = Pointr.getPointr()?.siteManager?.getSite(externalIdentifier)
            }

            if (site != null) {
                Pointr.getPointr()?.dataManager?.loadDataForSite(site)
                completion.invoke(site, null)
            } else {
                val error = PTRBaseError(ErrorCause.CouldntFetchSite)
                Plog.e(ErrorCategory.DataLoadingErrors, ErrorCause.CouldntFetchSite, null, externalIdentifier)
                completion.invoke(null, error)
            }
        }

        /**
         * Waits for the site data and looks up the poi by its external identifier.
         */
        @JvmStatic
        private fun loadPoiByExternalIdTask(loader: PointrSiteLoader,
                                            parentSite: Site,
                                            site: Site,
                                            externalIdentifier: String,
                                            completion: (site: Site?, poi: Poi?, error: PTRBaseError?) -> Unit) {
            // Blocks until the site content is ready or the POI data timeout passes, and then
            // looks up the POI anyway.
            loader.loadSiteData(parentSite)
            val poi = Pointr.getPointr()?.poiManager?.
                    getPoiByExternalIdentifier(site, externalIdentifier)

            if (poi != null) {
                completion.invoke(site, poi, null)
                return
            }

            val error = PTRBaseError(ErrorCause.CouldntFetchPoi)
            Plog.e(ErrorCategory.InternalError, ErrorCause.CouldntFetchPoi)
            completion.invoke(site, null, error)
        }

        /**
         * Waits for the site data and looks up the poi by its internal identifier.
         */
        @JvmStatic
        private fun fetchPoiByInternalIdentifier(loader: PointrSiteLoader,
                                                 site: Site,
                                                 internalIdentifier: String,
                                                 completion: (site: Site?, poi: Poi?, error: PTRBaseError?) -> Unit) {
            // Blocks until the site content is ready or the timeout passes. A POI that is still
            // missing after that is reported as CouldntFetchPoi.
            loader.loadSiteData(site)
            val poi = Pointr.getPointr()?.poiManager?.
                    getPoiByIdentifier(site, internalIdentifier)
            if (poi != null) {
                completion.invoke(site, poi, null)
                return
            }

            val error = PTRBaseError(ErrorCause.CouldntFetchPoi)
            Plog.e(ErrorCategory.InternalError, ErrorCause.CouldntFetchPoi, null, internalIdentifier)
            completion.invoke(site, null, error)
        }
        /**
         * Waits for the site data and the user location, then finds the category whose title matches
         * [poiCategoryString].
         *
         * @param site A Site object
         * @param poiCategoryString a string value for category to match
         */
        @JvmStatic
        private fun findPoiCategory(loader: PointrSiteLoader,
                                    site: Site,
                                    poiCategoryString: String,
                                    completion: (site: Site?, poiCategory: PoiCategory?, error: PTRBaseError?) -> Unit) {

            loader.loadSiteData(site)

            val timeout = Pointr.getPointr()?.configurationManager?.
                    globalConfiguration?.userInterfaceConfiguration?.mapWidgetLocationDataTimeoutInSeconds ?: 20

            // A missing user location only logs a warning. The category lookup still runs, with no
            // ordering by user location.
            if(!loader.awaitLocationWithSite(timeout.toLong())) {
                Plog.w("Could not get user location, will not sort the pois according to user location.")
            }

            // The search runs over all of poiManager.categories, with no site argument. The first
            // category whose title matches is returned.
            val category = Pointr.getPointr()?.poiManager?.getCategories()?.
                    find { it.title.equals(poiCategoryString, ignoreCase = true) }
            if (category != null) {
                completion.invoke(site, category, null)
                return
            }

            val error = PTRBaseError(ErrorCause.CouldntFetchCategory)
            Plog.e(ErrorCategory.DataLoadingErrors, ErrorCause.CouldntFetchCategory, null, poiCategoryString)

            completion.invoke(site, null, error)
        }


        /**
         *  Waits for the user location and path data, then starts a path session to the destination.
         */
        @JvmStatic
        private fun calculatePathSession(loader: PointrSiteLoader,
                                         site: Site,
                                         completion: (pathSession: PathSession?, error: PTRBaseError?) -> Unit,
                                         destinationLocation: LocationAware) {

            val timeout = Pointr.getPointr()?.configurationManager?.
                    globalConfiguration?.userInterfaceConfiguration?.mapWidgetLocationDataTimeoutInSeconds ?: 20

            // A missing position only logs an error and does not stop the session attempt. Only
            // path readiness below can end it early.
            if (!loader.awaitLocationWithSite(timeout.toLong())) {
                Plog.e(ErrorCategory.BlueDotFailure, ErrorCause.NoPosition)
            }

            // Path data must be ready for the site before a session can be started.
            if (!loader.isPathReady(site)) {
                val error = PTRBaseError(ErrorCause.PathManagerNotReady)
                Plog.e(ErrorCategory.DataLoadingErrors, ErrorCause.PathManagerNotReady)
                completion.invoke(null, error)
                return
            }

            val pathSession = Pointr.getPointr()?.pathManager?.startPathSession(listOf(destinationLocation))

            if(pathSession != null) {
                completion.invoke(pathSession, null)
            } else {
                var error = PTRBaseError.getPathFailureReason(site)

                // The generic PathSessionFailed cause is replaced with CouldntCalculatePath. Any
                // other cause from getPathFailureReason is passed through unchanged.
                if (error.cause == ErrorCause.PathSessionFailed) {
                    error = PTRBaseError(ErrorCause.CouldntCalculatePath)
                }

                Plog.e(error.message)
                completion.invoke(null, error)
            }
        }
    }

    /**
     * Waits up to five seconds for a valid, non-transition location if there is none yet.
     */
    fun awaitLocation() {
        val currentLocation = getPointrInstance()?.positionManager?.currentCalculatedLocation

        // TRANSITION locations count as not yet usable, even when they are geo-valid.
        if (currentLocation != null && currentLocation.isGeoValid && currentLocation.type != CalculatedLocation.LocationType.TRANSITION) {
            return
        } else {
            val semaphore = Semaphore(1)
            semaphore.acquire()
            val positionListener = PositionCalculatedListener(this, semaphore)
            getPointrInstance()?.positionManager?.addListener(positionListener)

            // The wait is a fixed five seconds. The method returns nothing, so callers cannot tell
            // whether a location arrived.
            if(!semaphore.tryAcquire(5, TimeUnit.SECONDS)) {
                getPointrInstance()?.positionManager?.removeListener(positionListener)
            }

            semaphore.release()
        }
    }

    fun awaitPathManagerReady(nonNullSite: Site, wait: Long): Boolean {
        val pathManager = getPointrInstance()?.pathManager

        // Returns immediately without registering a listener when the path data is already ready.
        if (pathManager != null && pathManager.isReadyForSite(nonNullSite)) {
            return true
        } else {
            val semaphore = Semaphore(1)
            val pathListener = PathReadyWaiter(nonNullSite, this, semaphore)
            semaphore.acquire()
            getPointrInstance()?.pathManager?.addListener(pathListener)

            // wait is in seconds. The final answer comes from asking isReadyForSite again after
            // the wait, not from the tryAcquire result.
            if(!semaphore.tryAcquire(wait, TimeUnit.SECONDS)) {
                getPointrInstance()?.pathManager?.removeListener(pathListener)
            }

            semaphore.release()
            return getPointrInstance()?.pathManager?.isReadyForSite(nonNullSite) ?: false
        }
    }

    internal fun loadSiteData(site: Site) {
        val semaphore = Semaphore(1)
        // The listener is registered before the readiness check, so a load that completes between
        // the check and the wait can still release the permit.
        val dataManagerCompletionListener = DataManagerCompletionListener(site, this, semaphore)
        semaphore.acquire()
        getPointrInstance()?.dataManager?.addListener(dataManagerCompletionListener)
        val dataManager = getPointrInstance()?.dataManager

        // If the content is already ready, the listener is removed and no wait happens. Otherwise
        // loading is started and the call blocks for up to the POI data timeout, which defaults to
        // 30 seconds. The method returns nothing either way, so callers go on with whatever data
        // is present.
        if (dataManager != null && dataManager.isSiteContentReady(site)) {
            getPointrInstance()?.dataManager?.removeListener(dataManagerCompletionListener)
        } else {
            getPointrInstance()?.dataManager?.loadDataForSite(site)
            val timeout = getPointrInstance()?.configurationManager?.
                    globalConfiguration?.userInterfaceConfiguration?.mapWidgetPoiDataTimeoutInSeconds ?: 30
            if (!semaphore.tryAcquire(timeout.toLong(), TimeUnit.SECONDS)) {
                getPointrInstance()?.dataManager?.removeListener(dataManagerCompletionListener)
            }
        }
    }

    private fun fetchPoiOnBackground(site: Site?,
                                     poiInternalIdentifier: String,
                                     onComplete: (Site?, Poi?, PTRBaseError?) -> Unit) {

        // Validation happens on the calling thread, so these two errors reach onComplete
        // synchronously. Only the lookup itself moves to the background.
        if (site == null) {
            val error = PTRBaseError(ErrorCause.GivenSiteNull)
            Plog.e(ErrorCategory.InternalError, ErrorCause.GivenSiteNull)
            onComplete.invoke(null, null, error)
            return
        }

        if (poiInternalIdentifier.isEmpty()) {
            val error = PTRBaseError(ErrorCause.CouldntFetchPoi)
            Plog.e(ErrorCategory.InternalError,
                    ErrorCause.CouldntFetchPoi, null, poiInternalIdentifier)
            onComplete.invoke(site, null, error)
            return
        }

        executor.runOnBackground {
            fetchPoiByInternalIdentifier(this, site, poiInternalIdentifier, onComplete)
        }
    }

    fun awaitLocationWithSite(timeoutSeconds: Long): Boolean {

        val currentLocation = getPointrInstance()?.positionManager?.currentCalculatedLocation

        // Success needs a geo-valid location that has a site. Unlike awaitLocation, TRANSITION
        // locations are accepted here.
        return if (currentLocation != null && currentLocation.isGeoValid && currentLocation.site != null) {
            true
        } else {
            val semaphore = Semaphore(1)
            semaphore.acquire()
            val locationListener = SiteLocationWaiter(this, semaphore)
            getPointrInstance()?.positionManager?.addListener(locationListener)

            // On timeout the listener is removed, and the location is then checked once more
            // below.
            if(!semaphore.tryAcquire(timeoutSeconds, TimeUnit.SECONDS)) {
                getPointrInstance()?.positionManager?.removeListener(locationListener)
            }

            semaphore.release()
            val currentLoc = getPointrInstance()?.positionManager?.currentCalculatedLocation
            return currentLoc != null && currentLoc.isGeoValid && currentLoc.site != null
        }
    }

    fun hasLevelLocation(): Boolean {
        val currentLocation = getPointrInstance()?.positionManager?.currentCalculatedLocation

        // This can block the calling thread for up to five seconds when no level location is known
        // yet.
        return if (currentLocation != null && currentLocation.isGeoValid && currentLocation.level != null) {
            true
        } else {
            val semaphore = Semaphore(1)
            semaphore.acquire()
            val locationListener = LevelLocationWaiter(this, semaphore)
            getPointrInstance()?.positionManager?.addListener(locationListener)

            // The timeout is a fixed five seconds and ignores configuration. The result is decided
            // by re-reading the current location.
            if(!semaphore.tryAcquire(5, TimeUnit.SECONDS)){
                getPointrInstance()?.positionManager?.removeListener(locationListener)
            }

            semaphore.release()
            val currentLoc = getPointrInstance()?.positionManager?.currentCalculatedLocation
            return currentLoc != null && currentLoc.isGeoValid && currentLoc.level != null
        }
    }

}

package com.brabevel.core.pathfinding

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.management.models.Site
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.PoiContainer
import com.brabevel.core.positioning.model.LocationAware

/**
 * Entry point for path calculation and path sessions. Listeners must implement
 * onPathManagerReadyForSite, which has no default body. onPathManagerStartedPathSession does
 * nothing unless overridden. Each startPathSession overload returns null when no session can be
 * created.
 */
interface PathManager : Advertiser<PathManager.Listener> {

    /**
     * @property[currentMode] This is used to set the current [PathFindingMode].
     * @see [PathFindingMode]
     */
    var currentMode: PathFindingMode

    /**
     * Same as the two-argument overload but with no explicit source. The implementation uses a
     * separate native call for this case.
     */
    fun calculatePath(destinations: List<LocationAware>): Path

    /**
     * Calculates the Path given source and the destinations
     *
     * @param[source] Source locatable object
     * @param[destinations] A list of locatable objects
     */
    fun calculatePath(
        source: LocationAware,
        destinations: List<LocationAware>
    ): Path

    /**
     * Returns the approximate distance between the given locations
     *
     * @param[first] First location
     * @param[second] Second location
     */
    fun getApproximateDistance(first: LocationAware, second: LocationAware): Double

    /**
     * Given a [Site], allows you to check if the [PathManager] is ready
     *
     * @param[site] site to check if the [PathManager] is ready
     * @return bool if [PathManager] is ready for the given [Site]
     */
    fun isReadyForSite(site: Site): Boolean

    /**
     * Given a list of [LocationAware] objects, creates and returns a [PathSession]
     *
     * @param[destinations] List of [LocationAware] objects
     * @return [PathSession] if able to create one, otherwise return null
     */
    fun startPathSession(destinations: List<LocationAware>): PathSession?

    /**
     * Given a [Path] object, creates and returns a [PathSession]
     *
     * @param[path] [Path] object
     * @return [PathSession] if able to create one, otherwise return null
     */
    fun startPathSession(path: Path): PathSession?

    /**
     * Given a [PoiContainer] object, creates and returns a [PathSession]
     *
     * @param[destination] [PoiContainer] to navigate to
     * @return [PathSession] if able to create one, otherwise return null
     */
    fun startPathSession(destination: PoiContainer): PathSession?


    interface Listener : PTRListener {
        /**
         * Called when [PathManager] is ready to be used
         *
         * @param[site] [Site] object
         */
        fun onPathManagerReadyForSite(site: Site)

        /**
         * Called when [PathSession] is started
         *
         * @param[pathSession] [PathSession] object
         */
        fun onPathManagerStartedPathSession(pathSession: PathSession) {}
    }

}

package com.brabevel.core.pathfinding

import com.brabevel.NativeListenerAdvertiser
import com.brabevel.core.analytics.notifyPathSessionFailedToInitialise
import com.brabevel.core.analytics.notifySDKUse
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.analyticsDescription
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.PoiContainer
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.util.CppSharedPtr

/**
 * Kotlin side of a native path manager. Every call goes through the pointer held here and reports
 * SDK use.
 */
internal class PathManagerImpl(cppPathManager: CppSharedPtr) :
    NativeListenerAdvertiser<PathManager.Listener>(cppPathManager),
    PathManager {

    /**
     * The same pointer is handed to the base class for listener handling.
     */
    private val nativePathManager = cppPathManager

    // JNI Function
    private external fun calculatePath0(
        ptrPathManager: CppSharedPtr,
        source: LocationAware,
        destinations: List<LocationAware>
    ): Path

    private external fun calculatePathWithoutSource0(
        ptrPathManager: CppSharedPtr,
        destinations: List<LocationAware>
    ): Path

    private external fun getApproximateDistance0(
        ptrPathManager: CppSharedPtr,
        first: LocationAware,
        second: LocationAware
    ): Double

    private external fun getCurrentMode0(
        ptrPathManager: CppSharedPtr
    ): Int

    private external fun isReadyForSite0(
        ptrPathManager: CppSharedPtr,
        site: Int
    ): Boolean

    private external fun startPathSession0(
        ptrPathManager: CppSharedPtr,
        destinations: List<LocationAware>
    ): PathSession?

    private external fun startPathSession1(
        ptrPathManager: CppSharedPtr,
        ptrPath: CppSharedPtr
    ): CppSharedPtr?

    private external fun setCurrentMode0(
        ptrPathManager: CppSharedPtr,
        mode: Int
    )

    override external fun removeListener0(nativeRef: CppSharedPtr, listenerRef: CppSharedPtr)
    override external fun createNativeListener(nativeRef: CppSharedPtr, listener: PathManager.Listener): CppSharedPtr
 
    companion object {
        init {
            // Loaded once with the class, so the external functions resolve before first use.
            System.loadLibrary("multiplatform")
        }
    }

    override fun calculatePath(destinations: List<LocationAware>): Path {
        notifySDKUse()
        return calculatePathWithoutSource0(nativePathManager, destinations)
    }

    /**
     * Calculates the Path given source and the destinations
     *
     * @param[source] Source locatable object
     * @param[destinations] A list of locatable objects
     */
    override fun calculatePath(source: LocationAware, destinations: List<LocationAware>): Path {
        notifySDKUse()
        return calculatePath0(nativePathManager, source, destinations)
    }

    /**
     * Returns the approximate distance between the given locations
     *
     * @param[first] First location
     * @param[second] Second location
     */
    override fun getApproximateDistance(first: LocationAware, second: LocationAware): Double {
        notifySDKUse()
        return getApproximateDistance0(nativePathManager, first, second)
    }

    /**
     * @property[currentMode] This is used to set the current [PathFindingMode].
     * @see [PathFindingMode]
     */
    override var currentMode: PathFindingMode
        get() {
            notifySDKUse()
            // The native value is read as 1 for EASY, 2 for ACCESSIBLE and anything else for
            // NORMAL. The setter sends the enum ordinal, so the enum order must keep those
            // positions for a set mode to read back unchanged.
            return  when(getCurrentMode0(nativePathManager)) {
                1 -> PathFindingMode.EASY
                2 -> PathFindingMode.ACCESSIBLE
                else -> PathFindingMode.NORMAL
            }
        }

        set(value) {
            notifySDKUse()
            return setCurrentMode0(nativePathManager, value.ordinal)
        }


    /**
     * Given a [Site], allows you to check if the [PathManager] is ready
     *
     * @param[site] site to check if the [PathManager] is ready
     * @return bool if [PathManager] is ready for the given [Site]
     */
    override fun isReadyForSite(site: Site): Boolean {
        notifySDKUse()
        return isReadyForSite0(nativePathManager, site.internalIdentifier)
    }

    /**
     * Given a list of [LocationAware] objects, creates and returns a [PathSession]
     *
     * @param[destinations] List of [LocationAware] objects
     * @return [PathSession] if able to create one, otherwise return null
     */
    override fun startPathSession(destinations: List<LocationAware>): PathSession? {
        // An empty list returns before any native call or usage report. The guard also keeps
        // destinations.last() below from throwing.
        if (destinations.isEmpty()) {
            Plog.w("Please provide a non destination list to start PathSession")
            return null
        }

        val pathSession = startPathSession0(nativePathManager, destinations)
        notifySDKUse()

        // A failure is reported with the last destination and the current calculated location.
        // That location is null when Pointr or its position manager is absent.
        if (pathSession == null) {
            notifyPathSessionFailedToInitialise(
                PTRError.getPathFailureReason().analyticsDescription,
                com.brabevel.core.management.Pointr.getPointr()?.positionManager?.currentCalculatedLocation,
                destinations.last()
            )
        }

        return pathSession
    }

    /**
     * Given a [Path] object, creates and returns a [PathSession]
     *
     * @param[path] [Path] object
     * @return [PathSession] if able to create one, otherwise return null
     */
    override fun startPathSession(path: Path): PathSession? {
        notifySDKUse()
        // The native call returns a session pointer or null; a pointer is wrapped in a new
        // PathSession.
        startPathSession1(nativePathManager, path.cppSharedPtr).also {
            return if (it != null) {
                return PathSession(it)
            } else {
                // The failure is reported only when the path has at least one node.
                path.nodes.lastOrNull()?.let { lastNode ->
                    notifyPathSessionFailedToInitialise(
                        PTRError.getPathFailureReason().analyticsDescription,
                        com.brabevel.core.management.Pointr.getPointr()?.positionManager?.currentCalculatedLocation,
                        lastNode
                    )
                }
                null
            }
        }
    }

    /**
     * Given a [PoiContainer] object, creates and returns a [PathSession]
     *
     * @param[destination] [PoiContainer] to navigate to
     * @return [PathSession] if able to create one, otherwise return null
     */
    override fun startPathSession(destination: PoiContainer): PathSession? {
        notifySDKUse()
        // An empty poiList reaches the list overload's guard and yields null.
        return startPathSession(destination.poiList)
    }
}

/*
 * Runs path calculations one at a time on a single background thread, and cancels any
 * still-pending calculation when a new one is scheduled. A calculation checks that the target has
 * a site, then waits for the widget's data manager to report a located site and a ready path
 * manager. It then asks the path manager for a path, waiting out a location transition where
 * needed. Results and errors go to the optional callback on that background thread.
 */
package com.brabevel

import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.LocationAware
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class RoutePathScheduler {
    /**
     * A single thread means calculations run in submission order and never overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Only the latest submission is tracked; each new schedule replaces the earlier future.
     */
    private var pendingTask: Future<*>? = null

    /**
     * Cancels the latest calculation with interruption and does nothing if none was ever
     * scheduled. The field is not cleared afterwards.
     */
    fun cancelPending() {
        pendingTask?.cancel(true)
    }

    /**
     * True only if the latest calculation was cancelled; false if nothing was scheduled or if it
     * completed normally.
     */
    fun isPendingCancelled(): Boolean {
        return pendingTask?.isCancelled == true
    }

    /**
     * Binds the session callback and target into a PathSessionCallback, which then receives the
     * Path-level result of the scheduled calculation.
     */
    fun requestPath(
        mapWidget: PTRMapWidgetFragment,
        locationAware: LocationAware,
        callback: ((PTRBaseError?, PathSession?) -> Unit)?,
    ) {
        val wrapper = PathSessionCallback(callback, locationAware)
        schedulePathCalculation(mapWidget, locationAware, wrapper)
    }

    fun schedulePathCalculation(
        mapWidget: PTRMapWidgetFragment,
        poi: LocationAware,
        callback: ((PTRBaseError?, Path?) -> Unit)?,
    ) {
        // A newer request supersedes an unfinished older one. If the older task had not started,
        // its callback is never invoked.
        pendingTask?.cancel(true)
        pendingTask =
            executor.submit(
                Runnable { calculateRoute(mapWidget, poi, callback) },
            )
    }

    /**
     * Runs on the executor thread and can block in the data manager waits below.
     */
    private fun calculateRoute(
        fragment: PTRMapWidgetFragment,
        aware: LocationAware,
        callback: ((PTRBaseError?, Path?) -> Unit)?,
    ) {
        // Without a site there is nothing to wait on, so the calculation fails at once with
        // NoSiteForLocation.
        val site = aware.location.site
        if (site == null) {
            val cause = ErrorCause.NoSiteForLocation
            Plog.e(cause.getMessageWithPlaceholder())
            callback?.invoke(PTRBaseError(cause), null)
            return
        }

        // Waits with a bound of 5 for a location with a site. On timeout, the error cause comes
        // from getPathFailureReason for this site.
        if (!fragment.ptrMapWidgetDataManager.awaitLocationWithSite(5L)) {
            val reason = PTRBaseError.getPathFailureReason(site)
            Plog.e(reason.cause.description)
            callback?.invoke(PTRBaseError(reason.cause), null)
            return
        }

        // Then waits with a bound of 20 for this site's path manager to become ready.
        if (!fragment.ptrMapWidgetDataManager.awaitPathManagerReady(site, 20L)) {
            val cause = ErrorCause.PathManagerNotReady
            Plog.e(cause.getMessageWithPlaceholder())
            callback?.invoke(PTRBaseError(cause), null)
            return
        }

        val level = Pointr.getPointr()?.getPositionManager()?.currentCalculatedLocation?.level
        if (level != null) {
            Plog.v("Current location has level: $level")
            calculatePathOrFail(aware, callback)
            return
        }

        Plog.v("Current location does not have level")
        // There is no level here, so a location transition in progress is waited out with
        // awaitLocation before the calculation.
        val inTransition =
            Pointr.getPointr()
                ?.getPositionManager()
                ?.currentCalculatedLocation
                ?.type == CalculatedLocation.LocationType.TRANSITION

        if (inTransition) {
            Plog.v("Current location is in transition")
            fragment.ptrMapWidgetDataManager.awaitLocation()
            Plog.v("Transition is done")
            calculatePathOrFail(aware, callback)
            return
        }

        Plog.v("Current location is not in transition")
        // Otherwise one attempt is made straight away. A missing Pointr instance or path manager
        // also yields null and counts as a failure.
        val path = Pointr.getPointr()?.getPathManager()?.calculatePath(listOf(aware))
        if (path != null) {
            callback?.invoke(null, path)
            return
        }

        Plog.e("Unable to calculate path. check if location has level")
        // After a failed attempt, each remaining branch makes one more attempt through
        // calculatePathOrFail. The branches differ only in whether they first wait for a
        // transition to finish.
        val indoorReady = fragment.ptrMapWidgetDataManager.hasLevelLocation()
        if (indoorReady) {
            Plog.v("Indoor location is ready. ie location has level")
            calculatePathOrFail(aware, callback)
            return
        }

        Plog.v("Indoor location is not ready. ie location does not have level")
        val inTransitionNext =
            Pointr.getPointr()
                ?.getPositionManager()
                ?.currentCalculatedLocation
                ?.type == CalculatedLocation.LocationType.TRANSITION

        if (!inTransitionNext) {
            Plog.v("Current location is not in transition")
            calculatePathOrFail(aware, callback)
            return
        }

        Plog.v("Current location is in transition")
        fragment.ptrMapWidgetDataManager.awaitLocation()
        Plog.v("Transition is done")
        calculatePathOrFail(aware, callback)
    }

    /**
     * Makes one attempt. On failure, the cause comes from getPathFailureReason, except that
     * PathSessionFailed is reported as CouldntCalculatePath.
     */
    private fun calculatePathOrFail(
        aware: LocationAware,
        callback: ((PTRBaseError?, Path?) -> Unit)?,
    ) {
        val path = Pointr.getPointr()?.getPathManager()?.calculatePath(listOf(aware))
        if (path != null) {
            callback?.invoke(null, path)
            return
        }

        // Callers reach this only after calculateRoute has already checked this site for null.
        val site = aware.location.site!!
        var reason = PTRBaseError.getPathFailureReason(site)
        if (reason.cause == ErrorCause.PathSessionFailed) {
            reason = PTRBaseError(ErrorCause.CouldntCalculatePath)
        }

        callback?.invoke(reason, null)
    }
}

/*
 * Wraps an ErrorCause, exposing its description and code, and formats messages with the code
 * appended. The companion picks the likeliest reason a path session failed by checking Pointr,
 * permissions, location services, the current position and its site, in that order.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.error.ErrorCause

/**
 * Error that has been returned by Pointr
 */
open class PTRBaseError(private val errorCause: ErrorCause) {

    val message = errorCause.description
    val code = errorCause.errorCode

    internal val cause: ErrorCause get() = errorCause

    /**
     * The args fill the cause's placeholders; with code 5 the result ends in " - Error Code:5".
     */
    internal fun createErrorMessage(vararg args: Any): String {
        return errorCause.getMessageWithPlaceholder(*args) + " - Error Code:$code"
    }

    companion object {
        fun getPathFailureReason(destSite: Site? = null): PTRBaseError {
            val pointr = Pointr.getPointr() ?: return PTRBaseError(ErrorCause.PointrNotRunning)
            val permissions = pointr.permissionManager ?: return PTRBaseError(ErrorCause.PointrNotRunning)

            val positionManager = Pointr.getPointr()?.positionManager

            val currentPosition = positionManager?.currentCalculatedLocation
            // With no destSite this compares against null, but the site check below runs only when
            // destSite is set.
            val isCurrentSite = currentPosition?.site == destSite

            // The first matching case wins, so permission problems are reported before a missing
            // position; PathSessionFailed is the fallback.
            return when {
                // No permission neither for while in use nor always
                !permissions.hasLocationPermissionAlwaysOrWhileInUse && permissions.hasLocationPermissionNotPrecise -> PTRBaseError(ErrorCause.AccuracyAuthorizationNotGranted)
                // No permissions: while in use & always
                !permissions.hasLocationPermissionAlwaysOrWhileInUse -> PTRBaseError(ErrorCause.LocationPermissionsNotGranted)
                !permissions.isLocationServicesEnabled() -> PTRBaseError(ErrorCause.LocationServicesNotEnabled)
                currentPosition == null -> PTRBaseError(ErrorCause.NoPosition)
                destSite != null && !isCurrentSite -> PTRBaseError(ErrorCause.WayFindingOnlyWorksOnSite)
                else -> PTRBaseError(ErrorCause.PathSessionFailed)
            }
        }
    }
}

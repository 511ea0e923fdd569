/*
 * Describes failures from the map and location features as enum constants, and maps each one to an
 * analytics label, a drawable, title and message string resources and, for some, an ErrorCause.
 * getPathFailureReason chooses the constant that explains a failed path. It queries the Pointr
 * permission manager and position manager in a fixed order and logs the matching category and
 * cause through Plog. The extension properties are pure lookups on the constant, so any constant
 * can be shown by reading imageId, titleId and messageId.
 */
package com.brabevel.core.map.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galnotro.forumevents.R
import com.brabevel.core.management.PermissionManager
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.PTRError.*
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

/**
 * Adding a constant stops compilation until analyticsDescription, titleId and messageId handle it,
 * because their when expressions have no else branch. imageId and getErrorCauseEquivalent fall
 * back through else instead.
 */
enum class PTRError {
    NoLocationServices,
    NoBluetooth,
    NoLocationAuthorization,
    NoLocation,
    NoPath,
    Generic,
    InvalidUrl,
    MapLoadingGenericError,
    MapRetrievalError,
    NoSite,
    NoBuilding,
    NoLevel,
    NoPoi,
    InvalidCoordinate,
    NoLocationPermission,
    NoBluetoothPermission,
    NoPoiCategory,
    LowHeadingAccuracy;

    /**
     * Each enum constant is one shared instance, so these callbacks and ptrUIError are global
     * mutable state for that constant. Setting retryAction on NoPath affects every holder of
     * NoPath until it is overwritten.
     */
    var retryAction: Function0<PTRError>? = null
    var dismissAction: Function0<PTRError>? = null
    var ptrUIError: PTRUIError? = null

    companion object {
        /**
         * Works out why a path could not be calculated, checking services and permissions first,
         * and logs the matching error cause.
         */
        fun getPathFailureReason(): PTRError {
            // This is read before the permission checks but used only after all of them pass. A
            // null value leads to NoLocation only when every service and permission check
            // succeeds.
            val currentCalculatedLocation = Pointr.getPointr()?.positionManager?.currentCalculatedLocation
            val errorCategory: ErrorCategory
            val errorCause: ErrorCause

            // With no Pointr instance or permission manager, the method returns NoPath at once
            // and, unlike every other branch, logs nothing.
            val permissionManager: PermissionManager = Pointr.getPointr()?.permissionManager ?: return NoPath

            // Checks run in a fixed order and the first failure wins. For example, with location
            // services off and Bluetooth also off, the result is NoLocationServices and only that
            // cause is logged.
            if (!permissionManager.isLocationServicesEnabled()) {
                errorCategory = ErrorCategory.PermissionError
                errorCause = ErrorCause.LocationServicesNotEnabled
                Plog.e(errorCategory ,errorCause)
                return NoLocationServices
            }
            if (!permissionManager.hasLocationPermissionAlwaysOrWhileInUse) {
                errorCategory = ErrorCategory.PermissionError
                errorCause = ErrorCause.LocationPermissionsNotGranted
                Plog.e(errorCategory ,errorCause)
                return NoLocationPermission
            }
            // An approximate-only location grant counts as missing permission. It returns
            // NoLocationPermission with the same logged cause as the check above, so the result
            // alone cannot tell the two cases apart.
            if (permissionManager.hasLocationPermissionNotPrecise) {
                errorCategory = ErrorCategory.PermissionError
                errorCause = ErrorCause.LocationPermissionsNotGranted
                Plog.e(errorCategory ,errorCause)
                return NoLocationPermission
            }
            if (!permissionManager.hasBluetoothPermission) {
                errorCategory = ErrorCategory.PermissionError
                errorCause = ErrorCause.BluetoothPermissionsNotGranted
                Plog.e(errorCategory ,errorCause)
                return NoBluetoothPermission
            }
            if (!permissionManager.isBluetoothServicesEnabled()) {
                errorCategory = ErrorCategory.PermissionError
                errorCause = ErrorCause.BluetoothNotEnabled
                Plog.e(errorCategory ,errorCause)
                return NoBluetooth
            }
            if (currentCalculatedLocation == null) {
                errorCategory = ErrorCategory.BlueDotFailure
                errorCause = ErrorCause.NoPosition
                Plog.e(errorCategory ,errorCause)
                return NoLocation
            }
            // This is reached only when services, permissions and a calculated location are all
            // present, so the failure is put down to the path session itself.
            errorCategory = ErrorCategory.WayFindingFailure
            errorCause = ErrorCause.PathSessionFailed
            Plog.e(errorCategory ,errorCause)
            return NoPath
        }
    }
}

val PTRError.analyticsDescription: String get() {
    return when (this) {
        Generic -> "Generic"
        // Two distinct constants share one label, so analytics cannot separate a missing position
        // from Bluetooth being off.
        NoLocation, NoBluetooth -> "No GPS or BLE off"
        NoPath -> "No path available"
        NoLocationServices -> "Location services off"
        NoLocationAuthorization -> "NoLocationAuthorization"
        MapRetrievalError -> "MapRetrievalError"
        InvalidUrl -> "Invalid URL"
        NoSite -> "NoSite"
        NoBuilding -> "NoBuilding"
        NoLevel -> "NoLevel"
        NoPoi -> "NoPoi"
        InvalidCoordinate -> "InvalidCoordinate"
        MapLoadingGenericError -> "MapLoadingGenericError"
        NoLocationPermission -> "Location permission off"
        NoBluetoothPermission -> "BLE permission off"
        NoPoiCategory -> "NoPoiCategory"
        LowHeadingAccuracy -> "LowHeadingAccuracy"
    }
}

/**
 * Only four constants get dedicated icons. NoSite is listed explicitly but resolves to the same
 * generic drawable as the else branch.
 */
val PTRError.imageId: Int @DrawableRes get() {
    return when (this) {
        NoBluetooth -> R.drawable.ic_no_bluetooth_permission
        NoLocationServices -> R.drawable.ic_no_position
        NoLocation -> R.drawable.ic_no_position
        NoSite -> R.drawable.error_generic
        LowHeadingAccuracy -> R.drawable.ic_location_access
        else -> R.drawable.error_generic
    }
}

/**
 * Several constants, including both permission errors, reuse the generic title. InvalidUrl and
 * NoSite use resources named for initialization and location availability.
 */
val PTRError.titleId: Int @StringRes get() {
    return when (this) {
        Generic -> R.string.ptr_error_title_generic
        NoLocation -> R.string.ptr_error_title_no_location
        NoPath -> R.string.ptr_error_title_no_path
        NoLocationServices -> R.string.ptr_error_title_no_location_services
        NoBluetooth -> R.string.ptr_error_title_no_bluetooth
        NoLocationAuthorization -> R.string.ptr_error_title_no_location_authorization
        MapRetrievalError -> R.string.ptr_error_title_map_retrieval_error
        InvalidUrl -> R.string.initialization_failed_title
        NoSite -> R.string.location_not_available
        NoBuilding -> R.string.ptr_error_title_generic
        NoLevel -> R.string.ptr_error_title_generic
        NoPoi -> R.string.ptr_error_title_generic
        InvalidCoordinate -> R.string.ptr_error_title_generic
        MapLoadingGenericError -> R.string.ptr_error_title_map_loading_generic_error
        NoLocationPermission -> R.string.ptr_error_title_generic
        NoBluetoothPermission -> R.string.ptr_error_title_generic
        NoPoiCategory -> R.string.ptr_error_title_generic
        LowHeadingAccuracy -> R.string.ptr_error_title_low_heading_accuracy
    }
}
/**
 * MapLoadingGenericError has its own title here but falls back to the generic message.
 */
val PTRError.messageId: Int @StringRes get() {
    return when(this) {
        Generic -> R.string.ptr_error_message_generic
        NoLocation -> R.string.ptr_error_message_no_location
        NoPath -> R.string.navigation_failed_message
        NoLocationServices -> R.string.ptr_error_message_no_location_services
        NoBluetooth -> R.string.ptr_error_message_no_bluetooth
        NoLocationAuthorization -> R.string.ptr_error_message_no_location_authorization
        MapRetrievalError -> R.string.ptr_error_message_map_retrieval_error
        InvalidUrl -> R.string.initialization_failed_message
        NoSite -> R.string.location_not_available_site_message
        NoBuilding -> R.string.ptr_error_message_generic
        NoLevel -> R.string.ptr_error_message_generic
        NoPoi -> R.string.ptr_error_message_generic
        InvalidCoordinate -> R.string.ptr_error_message_generic
        MapLoadingGenericError -> R.string.ptr_error_message_generic
        NoLocationPermission -> R.string.ptr_error_message_generic
        NoBluetoothPermission -> R.string.ptr_error_message_generic
        NoPoiCategory -> R.string.ptr_error_message_generic
        LowHeadingAccuracy -> R.string.ptr_error_message_low_heading_accuracy
    }
}

/**
 * For each of the six constants getPathFailureReason can return, this gives exactly the ErrorCause
 * it logs, so a stored result maps back to its logged cause. Every other constant gives null.
 */
val PTRError.getErrorCauseEquivalent: ErrorCause? get () {
    return when(this) {
        NoLocation -> ErrorCause.NoPosition
        NoPath -> ErrorCause.PathSessionFailed
        NoLocationServices -> ErrorCause.LocationServicesNotEnabled
        NoBluetooth -> ErrorCause.BluetoothNotEnabled
        NoLocationPermission -> ErrorCause.LocationPermissionsNotGranted
        NoBluetoothPermission -> ErrorCause.BluetoothPermissionsNotGranted
        else -> {null}
    }
}

@file:JvmName("PTRErrorKt")

package com.brabevel.core.map.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galnotro.forumevents.R

/**
 * The picture an error dialog shows for this error.
 */
@DrawableRes
fun PTRError.getImageId(): Int = when (this) {
    PTRError.NoLocationServices -> R.drawable.ic_no_location_services
    PTRError.NoBluetooth, PTRError.NoBluetoothPermission -> R.drawable.ic_no_bluetooth_permission
    PTRError.NoLocationAuthorization, PTRError.NoLocationPermission -> R.drawable.ic_location_access
    PTRError.NoLocation, PTRError.LowHeadingAccuracy -> R.drawable.ic_no_position
    PTRError.NoPath -> R.drawable.ic_route_unavailable
    else -> R.drawable.error_generic
}

/**
 * The title an error dialog shows for this error.
 */
@StringRes
fun PTRError.getTitleId(): Int = when (this) {
    PTRError.NoLocationServices -> R.string.ptr_error_title_no_location_services
    PTRError.NoBluetooth, PTRError.NoBluetoothPermission -> R.string.ptr_error_title_no_bluetooth
    PTRError.NoLocationAuthorization, PTRError.NoLocationPermission -> R.string.ptr_error_title_no_location_authorization
    PTRError.NoLocation -> R.string.ptr_error_title_no_location
    PTRError.NoPath -> R.string.ptr_error_title_no_path
    PTRError.MapLoadingGenericError -> R.string.ptr_error_title_map_loading_generic_error
    PTRError.MapRetrievalError -> R.string.ptr_error_title_map_retrieval_error
    PTRError.LowHeadingAccuracy -> R.string.ptr_error_title_low_heading_accuracy
    else -> R.string.ptr_error_title_generic
}

/**
 * The message an error dialog shows for this error.
 */
@StringRes
fun PTRError.getMessageId(): Int = when (this) {
    PTRError.NoLocationServices -> R.string.ptr_error_message_no_location_services
    PTRError.NoBluetooth, PTRError.NoBluetoothPermission -> R.string.ptr_error_message_no_bluetooth
    PTRError.NoLocationAuthorization, PTRError.NoLocationPermission -> R.string.ptr_error_message_no_location_authorization
    PTRError.NoLocation -> R.string.ptr_error_message_no_location
    PTRError.NoPath -> R.string.route_unavailable_description
    PTRError.MapRetrievalError -> R.string.ptr_error_message_map_retrieval_error
    PTRError.LowHeadingAccuracy -> R.string.ptr_error_message_low_heading_accuracy
    else -> R.string.ptr_error_message_generic
}

/**
 * How this error is named in analytics events and logs.
 */
fun PTRError.getAnalyticsDescription(): String = when (this) {
    PTRError.NoLocationServices -> "Location services are off"
    PTRError.NoBluetooth -> "Bluetooth is off"
    PTRError.NoLocationAuthorization -> "Location is not authorized"
    PTRError.NoLocation -> "No location"
    PTRError.NoPath -> "No path"
    PTRError.InvalidUrl -> "Invalid url"
    PTRError.MapLoadingGenericError -> "Map could not be loaded"
    PTRError.MapRetrievalError -> "Map could not be retrieved"
    PTRError.NoSite -> "No site"
    PTRError.NoBuilding -> "No building"
    PTRError.NoLevel -> "No level"
    PTRError.NoPoi -> "No poi"
    PTRError.InvalidCoordinate -> "Invalid coordinate"
    PTRError.NoLocationPermission -> "No location permission"
    PTRError.NoBluetoothPermission -> "No bluetooth permission"
    PTRError.NoPoiCategory -> "No poi category"
    PTRError.LowHeadingAccuracy -> "Low heading accuracy"
    PTRError.Generic -> "Generic error"
}

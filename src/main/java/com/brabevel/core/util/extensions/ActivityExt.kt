/*
 * Activity extensions for location. One asks Play services whether the device's location settings
 * meet a high-accuracy request and reports the result through a callback. The other opens this
 * app's details page in system settings.
 */
package com.brabevel.core.util.extensions

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.brabevel.core.nativecore.wrappers.Plog

/**
 * Checks the location settings and reports through callBack: null on success, the
 * ResolvableApiException when the user can resolve it, or the exception otherwise.
 */
fun Activity.ptrHandleLocationRequest(callBack: (Any?) -> Unit) {
    // The interval is 100000 ms, or 100 seconds, and here it only describes the settings being
    // checked.
    val locationRequest: LocationRequest = LocationRequest.Builder(100000L)
        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
        .build()

    val locationSettingRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .setAlwaysShow(false)
        .setNeedBle(false)
        .build()

    val settingsTask = LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingRequest)

    // Both listeners are registered against this activity's lifecycle
    settingsTask.addOnSuccessListener(this) {
        callBack(null)
    }
    // A SendIntentException thrown out of callBack for a resolvable failure is logged instead of
    // propagating. Other failures are logged before they are passed on.
    settingsTask.addOnFailureListener(this) { exception ->
        if (exception is ResolvableApiException) {
            try {
                callBack(exception)
            } catch (e: IntentSender.SendIntentException) {
                Plog.w(e.localizedMessage)
            }
        } else {
            Plog.w(exception.localizedMessage)
            callBack(exception)
        }
    }
}

fun Activity.ptrOpenLocationSettings(){
    // The package URI for this app makes the opened screen this app's details page, not the system
    // location page.
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

package com.brabevel.core.util.extensions

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.location.LocationRequest
import com.brabevel.core.nativecore.wrappers.Plog
import gf.g_2
import gf.i_2
import gf.j_2
import mf.q_2
import qe.b_2
import qe.f_2
import re.l_2

/**
 * Checks the location settings and reports through callBack: null on success, or the
 * ResolvableApiException when the user can resolve it.
 */
@Suppress("RestrictedApi")
fun Activity.ptrHandleLocationRequest(callBack: (Any?) -> Unit) {
    val locationRequestBuilder = g_2(100000L)
    locationRequestBuilder.b(100)
    val locationRequest: LocationRequest = locationRequestBuilder.a()

    val locationRequests = i_2().a
    locationRequests.add(locationRequest)

    val locationSettingsClient: f_2 = ef.a_2(this, this, ef.a_2.i, b_2.a, qe.e_2.b)

    val locationSettingRequest = j_2(locationRequests, false, false)

    val apiCallBuilder = l_2()
    apiCallBuilder.e = ef.b_2(locationSettingRequest, 2)
    apiCallBuilder.d = 2426
    val settingsTask: q_2 = locationSettingsClient.b(0, apiCallBuilder.a())

    // Both listeners are registered against this activity's lifecycle
    val successListener = mf.l_2(mf.i_2.a, mf.e_2 {
        callBack(null)
    })
    val listenerQueue = settingsTask.b
    listenerQueue.p(successListener)
    // The stop callback is looked up by tag on this activity's lifecycle fragment and is created
    // only if absent.
    val successFragment = LifecycleCallback.b(this)
    val successStopCallback = successFragment.b(mf.p_2::class.java, "TaskOnStopCallback") as mf.p_2?
    (successStopCallback ?: mf.p_2(successFragment)).i(successListener)
    settingsTask.q()

    val failureListener = mf.l_2(mf.i_2.a, mf.d_2 { exception ->
        if (exception is ResolvableApiException) {
            try {
                callBack(exception)
            }catch (e: IntentSender.SendIntentException) {
                Plog.w(e.localizedMessage)
            }
        }
    })
    listenerQueue.p(failureListener)
    val failureFragment = LifecycleCallback.b(this)
    val failureStopCallback = failureFragment.b(mf.p_2::class.java, "TaskOnStopCallback") as mf.p_2?
    (failureStopCallback ?: mf.p_2(failureFragment)).i(failureListener)
    settingsTask.q()
}

/**
 * Opens the system details screen for this app's own package.
 */
fun Activity.ptrOpenLocationSettings(){
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

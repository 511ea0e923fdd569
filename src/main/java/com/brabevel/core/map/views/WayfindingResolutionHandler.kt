package com.brabevel.core.map.views

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException

internal class WayfindingResolutionHandler(
    private val fragment: PTRMapWidgetFragment
) : (ResolvableApiException?) -> Unit {
    override fun invoke(exception: ResolvableApiException?) {
        // A null exception means there is nothing to resolve, so nothing is launched.
        exception ?: return
        // Builds a request from the exception's resolution intent and launches it
        val request = IntentSenderRequest.Builder(exception.resolution).build()
        fragment.locationSettingsLauncher.launch(request)
    }
}

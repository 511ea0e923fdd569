/*
 * Converts a POI show result: a non-null error becomes a NoPoi failure sent to the fragment, while
 * null counts as success, calling the callback with null and advertising end of loading.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorIntent

internal class PoiShowResultHandler(
    private val callback: ((String?) -> Unit)?,
    private val fragment: PTRMapWidgetFragment,
    private val retry: () -> Unit
) : (PTRBaseError?) -> Unit {
    override fun invoke(baseError: PTRBaseError?) {
        if (baseError != null) {
            fragment.handleFailure(
                PTRError.NoPoi.apply {
                    // Retry is attached so the error can rerun the show.
                    ptrUIError = PTRUIError(baseError.cause).apply {
                        errorIntent = ErrorIntent.SHOW_POI
                        setAsShowApiError(SHOW_API_STAGES.Poi, retry)
                    }
                },
                callback ?: NoOpStringCallback
            )
            // Returning here keeps a failure from also reporting success.
            return
        }

        callback?.invoke(null)
        fragment.advertise(PoiShowDidEndLoading)
    }
}

package com.brabevel.core.map.views

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.poi.models.Poi

/**
 * Deferred task that shows POI details. Invoking it posts the work through the fragment executor's
 * runOnUiThread instead of running it directly.
 */
internal class PoiDetailsTask(
    private val fragment: PTRMapWidgetFragment,
    private val poi: Poi,
    private val animationType: PTRMapAnimationType,
    private val origin: PTRPoiEventOrigin,
    private val callback: ((String?) -> Unit)?,
    private val retry: () -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            showPoiDetailsOnUiThread(fragment, poi, animationType, origin, callback, retry)
        }
    }

    companion object {
        private fun showPoiDetailsOnUiThread(
            fragment: PTRMapWidgetFragment,
            poi: Poi,
            animationType: PTRMapAnimationType,
            origin: PTRPoiEventOrigin,
            callback: ((String?) -> Unit)?,
            retry: () -> Unit
        ) {
            // The result goes through PoiShowResultHandler, which either reports the failure or
            // calls back and announces the end of loading.
            fragment.showPoiDetailsInternal(
                poi,
                animationType,
                origin,
                PoiShowResultHandler(callback, fragment, retry)
            )
        }
    }
}

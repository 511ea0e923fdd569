/*
 * Receives the outcome of fetching a site and a PoI. When both are present and no error came back,
 * it shows the PoI on the fragment. Otherwise it builds a no-PoI error that carries a retry action
 * and passes it to the fragment's failure handling. The callback may be null, and the failure path
 * substitutes a no-op.
 */
package com.brabevel.core.map.views

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.poi.models.Poi
import kotlin.Function3

/**
 *  Part of the flow of showing PoI details:
 *  Shows the fetched PoI, or reports the failure through the callback
 */
// (site: Site?, poi: Poi?, error: PTRBaseError?) -> Unit
internal class PoiDetailsShowCallback(private val fragment: PTRMapWidgetFragment,
                                     private val callback: Function1<String?, Unit>?,
                                     private val type: PTRMapAnimationType,
                                     private val origin: PTRPoiEventOrigin, private val action: Function0<Unit>) : Function3<Site?, Poi?, PTRBaseError?, Unit> {

    /**
     * The site is only checked for presence; the show step uses the PoI alone.
     */
    override fun invoke(site: Site?, poi: Poi?, error: PTRBaseError?) {
        if (error == null && site != null && poi != null) {
            fragment.handlePoiShow(poi, type, origin, callback, action)
        } else {
            // Falls back to CouldntFetchPoi when no error arrived, as when the site or PoI is
            // simply missing, or when the error has no cause.
            val cause = error?.cause ?: ErrorCause.CouldntFetchPoi
            val realError = PTRError.NoPoi.apply {
                ptrUIError = PTRUIError(cause).apply {
                    errorIntent = ErrorIntent.SHOW_POI
                    // The stage names the failing step: a null site gives Site, and anything else
                    // gives Poi. For example, a found site with a null PoI gives Poi. The action
                    // is used as the retry.
                    setAsShowApiError(if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Poi, action)
                }
            }
            // A missing callback is replaced by one that ignores the result, so failure handling
            // always has something to call.
            fragment.handleFailure(realError, callback ?: PoiDetailsNoOpCallback)
        }
    }
}

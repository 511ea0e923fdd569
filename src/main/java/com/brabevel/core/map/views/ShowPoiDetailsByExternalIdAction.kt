/*
 * Looks up a PoI by its site's external id and its own external id. On success it shows the PoI
 * with an Unknown event origin. On failure it reports a no-PoI error whose retry is the given
 * action. The callback is optional and is only replaced by a no-op on the failure path.
 */
package com.brabevel.core.map.views

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

internal class ShowPoiDetailsByExternalIdAction(private val type: PTRMapAnimationType,
                                               private val fragment: PTRMapWidgetFragment,
                                               private val siteExternalId: String,
                                               private val poiExternalId: String,
                                               private val action: Function0<Unit>,
                                               private val callback: Function1<String?, Unit>?) : Function0<Unit> {

    override fun invoke() {
        // All handling happens inside the result lambda.
        fragment.ptrMapWidgetDataManager.getPoiBySiteAndExternalId(siteExternalId, poiExternalId) { site, poi, error ->
            if (error == null && site != null && poi != null) {
                // The origin is fixed to Unknown because this action takes no origin.
                fragment.handlePoiShow(poi, type, PTRPoiEventOrigin.Unknown, callback, action)
            } else {
                // Uses CouldntFetchPoi when the lookup returned no error, or an error without a
                // cause, but still lacked a site or PoI.
                val cause = error?.cause ?: ErrorCause.CouldntFetchPoi
                val realError = PTRError.NoPoi.apply {
                    ptrUIError = PTRUIError(cause).apply {
                        errorIntent = ErrorIntent.SHOW_POI
                        // A null site marks the Site stage; otherwise, such as a found site whose
                        // PoI is missing, the Poi stage.
                        setAsShowApiError(if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Poi, action)
                    }
                }
                // Substitutes a result-ignoring callback when none was given.
                fragment.handleFailure(realError, callback ?: PoiDetailsNoOpCallback5)
            }
        }
    }
}

package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

/**
 *  Part of the flow of show Poi Category:
 *  Looks up a matching poi category by the provided site id and category id
 *  onSuccess: shows the site of said poi category with [PoiCategorySiteCallback]
 *  onFailure: reports the error and triggers callback with failure
 */
internal class ShowPoiCategoryAction(private val siteId: Int,
                                    private val type: PTRMapAnimationType,
                                    private val fragment: PTRMapWidgetFragment,
                                    private val categoryId: String,
                                    private val callback: Function1<String?, Unit>) : Function0<Unit> {
    /**
     * Clears path and PoI details before the lookup, on success and failure alike.
     */
    override fun invoke() {
        fragment.userInteractionOccurred = true
        fragment.closePathAndPoiDetails()
        fragment.ptrMapWidgetDataManager.getPoiCategoryBySiteId(siteId, categoryId) { site, category, error ->
            val retryAction: Function0<Unit> = {
                fragment.showSite(siteId, type, callback)
            }
            // All three conditions must hold; a site and category that arrive with an error still
            // count as a failure.
            if (site != null && category != null && error == null) {
                fragment.showSiteInternal(site, type, PoiCategorySiteCallback(fragment, callback, retryAction, site, category))
            } else {
                // A null error with a missing site or category is reported as
                // CouldntFetchCategory.
                val cause = error?.cause ?: ErrorCause.CouldntFetchCategory
                val realError = PTRError.NoPoiCategory.apply {
                    ptrUIError = PTRUIError(cause).apply {
                        errorIntent = ErrorIntent.SHOW_CATEGORY
                        // A missing site points the retry at the Site stage, otherwise at the
                        // Category stage.
                        setAsShowApiError(if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Category, retryAction)
                    }
                }
                fragment.handleFailure(realError, callback)
            }
        }
    }
}

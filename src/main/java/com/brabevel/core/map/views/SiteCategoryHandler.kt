/*
 * Handles the result of a site-and-category fetch. A missing site, a missing category or a
 * reported error becomes a NoPoiCategory failure whose UI error uses action as its primary button;
 * that failure goes to handleFailure with onComplete. Otherwise the site is shown with the
 * requested animation, and SiteFetchCallback finishes the flow.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.poi.models.PoiCategory

internal class SiteCategoryHandler(
        val fragment: PTRMapWidgetFragment,
        val onComplete: (PTRBaseError?) -> Unit,
        val type: PTRMapAnimationType,
        val action: () -> Unit) : (Site?, PoiCategory?, PTRBaseError?) -> Unit {
    override fun invoke(site: Site?, category: PoiCategory?, error: PTRBaseError?) {
        // All three conditions share one failure path, so a non-null error fails even when site
        // and category both arrived.
        if (site == null || category == null || error != null) {
            val error = PTRError.NoPoiCategory.apply {
                // The cause comes from the fetch error when one is present, else
                // CouldntFetchCategory, as with a null site and a null error.
                ptrUIError =
                        PTRUIError(
                                errorCause = error?.cause ?: ErrorCause.CouldntFetchCategory)
                                .apply {
                                    this.errorIntent = ErrorIntent.SHOW_CATEGORY

                                    // The stage is Site only when the site is missing. A missing
                                    // category, or an error with both values present, reports
                                    // Category.
                                    this.setAsShowApiError(
                                            stage = if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Category,
                                            primaryButtonAction = action)
                                }
            }

            return fragment.handleFailure(
                    error = error,
                    callback = onComplete)
        }

        // already fetched category
        fragment.showSiteInternal(
                site = site,
                animationType = type,
                callback = SiteFetchCallback(
                        fragment = fragment,
                        site = site,
                        category = category,
                        onComplete = onComplete))
    }

}

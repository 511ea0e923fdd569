/*
 * Same fetch-result handling as SiteCategoryHandler, except that the UI error is built before it
 * is attached to NoPoiCategory. Success also passes action to SiteFetchCallbackAlt, so later
 * failures can offer the same retry.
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

internal class SiteCategoryHandlerAlt(
    val fragment: PTRMapWidgetFragment,
    val onComplete: (PTRBaseError?) -> Unit,
    val type: PTRMapAnimationType,
    val action: () -> Unit) : (Site?, PoiCategory?, PTRBaseError?) -> Unit {

    override fun invoke(site: Site?, category: PoiCategory?, error: PTRBaseError?) {
        // A null site, a null category or any error sends the flow to handleFailure; only a
        // complete, error-free result shows the site.
        if (site == null || category == null || error != null) {

            // Example: a present site, a null category and no error give cause
            // CouldntFetchCategory and stage Category.
            val ptrUIError = PTRUIError(error?.cause ?: ErrorCause.CouldntFetchCategory).apply {
                this.errorIntent = ErrorIntent.SHOW_CATEGORY
                this.setAsShowApiError(
                    stage = if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Category,
                    primaryButtonAction = action)
            }

            val ptrError = PTRError.NoPoiCategory.apply {
                this.ptrUIError = ptrUIError
            }

            // Returning here keeps showSiteInternal from running after a failure.
            return fragment.handleFailure(
                error = ptrError,
                callback = onComplete)
        }

        // already fetched category
        fragment.showSiteInternal(
            site = site,
            animationType = type,
            callback = SiteFetchCallbackAlt(
                fragment = fragment,
                site = site,
                category = category,
                onComplete = onComplete,
                action = action))

    }
}

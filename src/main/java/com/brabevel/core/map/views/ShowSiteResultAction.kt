/*
 * Handles a site fetch result with an early-return guard. If an error is present or the site is
 * missing, it builds a NoSite error whose SHOW_SITE UI error holds the cause and the retry action,
 * then reports it through handleFailure. Otherwise it shows the site via handleSiteShow.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

internal class ShowSiteResultAction(
    private val site: Site?,
    private val error: PTRBaseError?,
    private val type: PTRMapAnimationType,
    private val fragment: PTRMapWidgetFragment,
    private val retryAction: () -> Unit,
    private val callback: (PTRBaseError) -> Unit)
    : () -> Unit {

    override fun invoke() {
        // An error wins even when a site was also returned, the same rule ShowSiteOutcomeAction
        // applies.
        if (error != null || site == null) {
            val ptrError = PTRError.NoSite
            // The cause comes from error, or is CouldntFetchSite when error is null or its cause
            // is null.
            ptrError.ptrUIError = PTRUIError(error?.cause ?: ErrorCause.CouldntFetchSite).apply {
                errorIntent = ErrorIntent.SHOW_SITE
                setAsShowApiError(SHOW_API_STAGES.Site, retryAction)
            }

            fragment.handleFailure(ptrError, callback)
            return
        }

        // Reached only with a non-null site and no error, so site is smart-cast to non-null here.
        fragment.handleSiteShow(site, type, retryAction, callback)
    }
}

/*
 * Turns a site fetch result into a show or a failure. A site with no error is handed to
 * handleSiteShow. Otherwise a NoSite error is built whose UI error carries the cause, the
 * SHOW_SITE intent and the retry action for the Site stage, and it is passed to handleFailure.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

internal class ShowSiteOutcomeAction(
    private val site: Site?,
    private val error: PTRBaseError?,
    private val type: PTRMapAnimationType,
    private val fragment: PTRMapWidgetFragment,
    private val retryAction: () -> Unit,
    private val callback: (PTRBaseError) -> Unit)
    : () -> Unit {

    override fun invoke() {
        // Both checks are needed: a site that arrives together with an error is still treated as a
        // failure.
        if (site != null && error == null) {
            fragment.handleSiteShow(site, type, retryAction, callback)
            return
        }

        val ptrError = PTRError.NoSite
        // The cause falls back to CouldntFetchSite when error is null or has no cause. For
        // example, a fetch that returned neither a site nor an error gets CouldntFetchSite.
        ptrError.ptrUIError = PTRUIError(error?.cause ?: ErrorCause.CouldntFetchSite).apply {
            errorIntent = ErrorIntent.SHOW_SITE
            setAsShowApiError(SHOW_API_STAGES.Site, retryAction)
        }

        fragment.handleFailure(ptrError, callback)
    }
}

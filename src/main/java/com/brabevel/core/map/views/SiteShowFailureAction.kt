/*
 * Reports a failed site show to one listener, as a NoSite error carrying a UI error built from the
 * original cause.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class SiteShowFailureAction(
    private val error: PTRBaseError,
    private val retry: () -> Unit
) : (PTRListener) -> Unit {
    /**
     * Only MapWidgetEventsListener instances are notified; others are skipped by the safe cast.
     */
    override fun invoke(listener: PTRListener) {
        (listener as? MapWidgetEventsListener)?.onFailure(
            PTRError.NoSite.apply {
                ptrUIError = PTRUIError(error.cause).apply {
                    errorIntent = ErrorIntent.SHOW_SITE
                    // Tags the error with the site stage and its retry action.
                    setAsShowApiError(SHOW_API_STAGES.Site, retry)
                }
            }
        )
    }
}

/*
 * Decides what happens after a level fetch. The level is shown through handleLevelShow only when
 * there is no error and both the level and the site are present. Every other combination is
 * reported as a PTRError.NoLevel failure, together with a UI error that holds the retry action.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

internal class PTRMapWidgetFragmentShowLevelFailure(
    private val error: PTRBaseError?,
    private val level: Level?,
    private val site: Site?,
    private val fragment: PTRMapWidgetFragment,
    private val callback: Function1<String?, Unit>,
    private val animationType: PTRMapAnimationType,
    private val animated: Boolean,
    private val retryAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (error == null && level != null && site != null) {
            fragment.handleLevelShow(level, animationType, animated, retryAction, callback)
        } else {
            // When a site is known, the retry action runs right away, before the failure is
            // reported; when the site is null, nothing is retried here.
            site?.let { retryAction.invoke() }
            // With no error object the cause falls back to CouldntFetchLevel, for example when the
            // error is null but the level is null.
            val finalError = error?.cause ?: ErrorCause.CouldntFetchLevel
            val uiError = PTRUIError(finalError)
            uiError.errorIntent = ErrorIntent.SHOW_LEVEL
            // The stage points to Site when the site is null and to Level otherwise; for example,
            // an error with a site present gives Level.
            uiError.setAsShowApiError(if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Level, retryAction)
            val ptrError = PTRError.NoLevel
            ptrError.ptrUIError = uiError
            fragment.handleFailure(ptrError, callback)
        }
    }
}

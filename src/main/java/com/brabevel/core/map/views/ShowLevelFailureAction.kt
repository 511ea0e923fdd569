/*
 * Settles a level fetch. With no error and both level and site present, the level goes to the
 * fragment along with its animation type and animated flag. Otherwise a show-level UI error is
 * built and passed with the callback to the fragment's failure handler.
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

internal class ShowLevelFailureAction(
        private val error: PTRBaseError?,
        private val level: Level?,
        private val site: Site?,
        private val fragment: PTRMapWidgetFragment,
        private val callback: Function1<PTRBaseError, Unit>,
        private val animationType: PTRMapAnimationType,
        private val animated: Boolean,
        private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        // Shows the level if it was fetched, otherwise reports the failure with the retry action
        if (error == null && level != null && site != null) {
            fragment.handleLevelShow(level, animationType, animated, action, callback)
        } else {
            // When the site is known but the level failed, action runs at once, before the error
            // is reported, and it is still attached to that error.
            if (site != null) {
                action.invoke()
            }
            // The reported cause is kept when one exists; a null error falls back to
            // CouldntFetchLevel.
            val ptrUIError = PTRUIError(error?.cause
                    ?: ErrorCause.CouldntFetchLevel)
            ptrUIError.errorIntent = ErrorIntent.SHOW_LEVEL
            // Stage is Site without a site and Level otherwise; for example, a present site with a
            // null level gives the Level stage and the cause CouldntFetchLevel.
            ptrUIError.setAsShowApiError(if (site == null) SHOW_API_STAGES.Site else SHOW_API_STAGES.Level, action)
            val error = PTRError.NoLevel
            error.ptrUIError = ptrUIError
            fragment.handleFailure(error, callback)
        }
    }
}

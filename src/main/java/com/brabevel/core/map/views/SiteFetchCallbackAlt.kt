/*
 * Completes showing a category after the fragment has displayed the site. A display error is
 * reported through handleFailure as NoSite, with the Category stage and the retry action. On
 * success it queues SelectCategoryActionAlt as pendingAction, signals the end of loading, and
 * delivers onComplete(null) from the fragment's executorService rather than calling it directly.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.poi.models.PoiCategory

internal class SiteFetchCallbackAlt(
    val fragment: PTRMapWidgetFragment,
    val onComplete: (PTRBaseError?) -> Unit,
    val action: () -> Unit,
    val site: Site,
    val category: PoiCategory) : (PTRBaseError?) -> Unit {

    override fun invoke(error: PTRBaseError?) {
        if (error != null) {
            val ptrError = PTRError.NoSite

            // The UI error keeps the display error's own cause, whereas SiteCategoryHandlerAlt
            // falls back to CouldntFetchCategory.
            ptrError.ptrUIError = PTRUIError(error.cause).apply {
                this.errorIntent = ErrorIntent.SHOW_CATEGORY
                this.setAsShowApiError(
                    stage = SHOW_API_STAGES.Category,
                    primaryButtonAction = action)
            }

            fragment.handleFailure(
                error = ptrError,
                callback = onComplete)
            return
        }

        fragment.pendingAction = SelectCategoryActionAlt(fragment, site, category)

        fragment.advertise(EndLoadingListenerAlt)

        fragment.executorService.submit(Runnable { invokeOnComplete(onComplete) })
    }

    private companion object {
        private fun invokeOnComplete(onComplete: (PTRBaseError?) -> Unit) {
            onComplete(null)
        }
    }
}

package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.SHOW_API_STAGES
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.management.models.Site
import com.brabevel.core.poi.models.PoiCategory

/**
 *  Part of the flow of show Poi Category, called once the site has been shown:
 *  onSuccess: stores the pending show Poi Category action and completes the callback on the executor
 *  onFailure: reports the error and triggers callback with failure
 */
internal class PoiCategorySiteCallback(
    private val fragment: PTRMapWidgetFragment,
    private val callback: Function1<String?, Unit>,
    private val retryAction: Function0<Unit>,
    private val site: Site,
    private val category: PoiCategory)
    : Function1<PTRBaseError?, Unit> {
    /**
     * A non-null error means the site could not be shown, so the category is not shown either.
     */
    override fun invoke(error: PTRBaseError?) {
        if (error != null) {

            // Always reports CouldntFetchSite at the Category stage, whatever the cause of the
            // incoming error.
            val realError = PTRError.NoSite.apply {
                ptrUIError = PTRUIError(ErrorCause.CouldntFetchSite).apply {
                    errorIntent = ErrorIntent.SHOW_CATEGORY
                    setAsShowApiError(SHOW_API_STAGES.Category) { retryAction?.invoke() }
                }
            }
            fragment.handleFailure(realError, callback)
            // Returning here leaves no pending category action behind after a failed site.
            return
        }
        // The pending action is set before the callback is queued, so it already exists when the
        // callback runs.
        fragment.pendingAction = SelectCategoryActionAlt(fragment, site, category)
        fragment.executorService.submit(Runnable {
            // A null argument signals success to the caller.
            PoiCategorySiteCallback.callWithNull(callback)
        })
    }

    companion object {
        private fun callWithNull(callback: Function1<String?, Unit>) {
            callback.invoke(null)
        }
    }
}

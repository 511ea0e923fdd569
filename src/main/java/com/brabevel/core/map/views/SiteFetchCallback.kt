package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.poi.models.PoiCategory

internal class SiteFetchCallback(
        val fragment: PTRMapWidgetFragment,
        val site: Site,
        val category: PoiCategory,
        val onComplete: (PTRBaseError?) -> Unit) : (PTRBaseError?) -> Unit {
    override fun invoke(error: PTRBaseError?) {
        // On any error, loading ends and onComplete receives the error; the return inside run then
        // exits invoke, so nothing below runs.
        run {
            if (error != null) {
                fragment.advertise(EndLoadingListener)
                onComplete(error)
                return
            }
        }
        fragment.pendingAction = SelectCategoryAction(fragment, site, category)

        fragment.advertise(EndLoadingListener)

        // onComplete runs later on executorService, always with null.
        fragment.executorService.submit(Runnable { invokeOnComplete(onComplete) })
    }

    private companion object {
        private fun invokeOnComplete(onComplete: (PTRBaseError?) -> Unit) {
            onComplete(null)
        }

    }

}

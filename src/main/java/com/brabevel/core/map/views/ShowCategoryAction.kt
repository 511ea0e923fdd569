/*
 * Starts showing a category within a site. It marks that the user interacted and closes any open
 * path and POI details. It then asks the data manager to fetch the category by its identifiers,
 * and SiteCategoryHandlerAlt carries the animation type, retry action and completion callback
 * onward.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRBaseError

internal class ShowCategoryAction(
        val type: PTRMapAnimationType,
        val fragment: PTRMapWidgetFragment,
        val categoryId: String,
        val siteId: String,
        val action: () -> Unit,
        val onComplete: (PTRBaseError?) -> Unit) : () -> Unit {

    override fun invoke() {
        fragment.apply {
            this.userInteractionOccurred = true

            closePathAndPoiDetails()

           ptrMapWidgetDataManager.fetchCategory(
                   categoryIdentifier = categoryId ,
                   siteIdentifier = siteId,
                   handler = SiteCategoryHandlerAlt(
                       fragment = fragment,
                       onComplete = onComplete,
                       type = type,
                       action = action))
        }
    }
}

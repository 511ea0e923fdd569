/*
 * Deep link action naming a category within a site, tagged with the category action type.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.PTRDeepLinkActionType

open class PTRDeepLinkCategoryAction(val site: PTRDeepLinkSiteLocation, val categoryName: String):
    PTRDeepLinkAction() {
    override var type: PTRDeepLinkActionType = PTRDeepLinkActionType.category
}

/*
 * SiteFetchCallbackAlt stores this as pendingAction. When run, it hands site and category to
 * searchFragment and does nothing when that is null.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Site
import com.brabevel.core.poi.models.PoiCategory

internal class SelectCategoryActionAlt(
        val fragment: PTRMapWidgetFragment,
        val site: Site,
        val category: PoiCategory) : () -> Unit {

    override fun invoke() {
        fragment.searchFragment?.onCategoryClicked(site, category)
    }
}

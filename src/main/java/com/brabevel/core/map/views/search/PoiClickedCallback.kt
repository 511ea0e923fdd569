/*
 * Reports a POI tapped in the search results to listeners implementing SearchEventsListener,
 * asking them to show its details.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRSearchAction
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.events_listeners.SearchEventsListener

internal class PoiClickedCallback constructor(
    private val model: PoiDetailsModel
) : (PTRListener) -> Unit {

    /**
     * Both variants are called, the origin-tagged one with Search first and then the plain one.
     */
    override fun invoke(it: PTRListener) {
        (it as? SearchEventsListener)?.onSearchEventForPoiWithOrigin(PTRSearchAction.ShowPoiDetail, model, PTRPoiEventOrigin.Search)
        (it as? SearchEventsListener)?.onSearchEventForPoi(PTRSearchAction.ShowPoiDetail, model)
    }
}

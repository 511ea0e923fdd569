/*
 * Declares hooks around a POI details view: callbacks for button and view actions on a POI, and
 * calls that push a model into the view, toggle its loading state or enable its bottom button. All
 * six methods have empty default bodies, so an implementer overrides only the ones it needs.
 */
package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PoiDetailButton
import com.brabevel.core.map.models.PoiDetailViewAction
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.views.poi.PoiDetailsView
import com.brabevel.core.poi.models.Poi

interface PoiDetailEventsListener : PTRListener {
    /**
     * The poi argument is nullable, so handlers must cope with an action that has no POI attached.
     */
    fun onPoiDetailButtonAction(
        poiDetailsView: PoiDetailsView,
        poiDetailButton: PoiDetailButton,
        poi: Poi?
    ) {
    }

    fun onPoiDetailViewAction(
        poiDetailsView: PoiDetailsView,
        poiDetailViewAction: PoiDetailViewAction,
        poi: Poi?
    ) {
    }

    fun setModelAndShow(
        poiDetailsView: PoiDetailsView,
        poiDetailsModel: PoiDetailsModel,
        isFromNavigation: Boolean? = null
    ) {
    }

    fun setLoading(poiDetailsView: PoiDetailsView, loading: Boolean) {}

    fun setBottomButtonEnabled(poiDetailsView: PoiDetailsView, enabled: Boolean) {}

    /**
     * Takes the same arguments as setModelAndShow plus an origin, which is
     * PTRPoiEventOrigin.Unknown when omitted. isFromNavigation defaults to null, not false. The
     * default body does not forward to setModelAndShow.
     */
    fun setModelAndShowWithOrigin(
        poiDetailsView: PoiDetailsView,
        poiDetailsModel: PoiDetailsModel,
        isFromNavigation: Boolean? = null,
        origin: PTRPoiEventOrigin = PTRPoiEventOrigin.Unknown,
    ) {
    }
}

package com.brabevel.core.map.views

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.map.views.poi.PoiDetailsView

/**
 * Callback that shows POI details view with given parameters.
 */
internal class ShowPoiDetailsCallback(
    private val view: PoiDetailsView,
    private val model: PoiDetailsModel,
    private val shouldAnimate: Boolean,
    private val origin: PTRPoiEventOrigin
) : (PTRListener) -> Unit {

    override fun invoke(listener: PTRListener) {
        // Other listener types are skipped silently; only POI detail listeners receive the model.
        if (listener is PoiDetailEventsListener) {
            // The origin variant runs first, so listeners see it before the plain call.
            listener.setModelAndShowWithOrigin(view, model, shouldAnimate, origin)
            // Listeners get both the variant with origin and the one without it.
            listener.setModelAndShow(view, model, shouldAnimate)
        }
    }
}

/*
 * Reports a tap on the captured car feature, with the captured map fragment, to a listener that is
 * a map events listener; any other listener is ignored.
 */
package com.brabevel

import com.brabevel.core.geojson.Feature
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class CarTapNotifier(
    private val fragment: PTRMapFragment,
    private val feature: Feature,
) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.onMapDidReceiveTapOnCar(fragment, feature)
        }
    }
}

/*
 * Holds a map fragment and its load error as a function applied to one listener; a
 * MapEventsListener gets mapDidFailToLoad with both values, and any other listener is left
 * untouched.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class MapLoadFailureNotifier2(
    private val mapFragment: PTRMapFragment,
    private val loadError: PTRError,
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidFailToLoad(mapFragment, loadError)
        }
    }
}

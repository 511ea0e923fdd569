/*
 * Tells a map events listener that the captured map fragment received a fling; listeners of other
 * types are left untouched.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class MapFlingNotifier(
    private val fragment: PTRMapFragment,
) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidReceiveFling(fragment)
        }
    }
}

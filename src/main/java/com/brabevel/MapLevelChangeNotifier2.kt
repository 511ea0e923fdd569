/*
 * Forwards a level change to one listener per call, along with whether the user initiated it. Only
 * a MapEventsListener receives mapDidChangeLevel; any other listener is left untouched.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment

internal class MapLevelChangeNotifier2(
    private val fragment: PTRMapFragment,
    private val level: Level,
    private val isUserInitiated: Boolean,
) : Function1<PTRListener, Unit> {

    override fun invoke(listener: PTRListener) {
        if (listener is MapEventsListener) {
            listener.mapDidChangeLevel(fragment, level, isUserInitiated)
        }
    }
}

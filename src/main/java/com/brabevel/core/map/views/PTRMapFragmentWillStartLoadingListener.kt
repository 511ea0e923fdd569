/*
 * Notifies a listener that the map started loading, only when it is a MapEventsListener. Other
 * listener types are ignored.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener

internal class PTRMapFragmentWillStartLoadingListener(private val fragment: PTRMapFragment) : (PTRListener) -> Unit {
    override fun invoke(it: PTRListener) {
        (it as? MapEventsListener)?.mapDidStartLoading(fragment)
    }
}

/*
 * Tells a map widget events listener that loading ended, passing the message of the captured
 * path-finding error; other listener types are ignored.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class PathFindingEndLoadingError(
    private val error: PTRBaseError
) : (PTRListener) -> Unit {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onDidEndLoading(error.message)
    }
}

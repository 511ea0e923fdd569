package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

/**
 * Only MapWidgetEventsListener instances are notified. PTRError.NoPath has its
 * ptrUIError set on each invocation.
 */
internal class PathSessionFailureHandler(private val error: PTRUIError) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? MapWidgetEventsListener)?.onFailure(
            PTRError.NoPath.apply { ptrUIError = error }
        )
    }
}

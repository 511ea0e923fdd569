/*
 * Listener visitor for a failure: a MapWidgetEventsListener gets onFailure first, then
 * onDidEndLoading with the UI error message, or with the analytics description when that message
 * is null.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.analyticsDescription
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

class FailureListenerCallback(private val error: PTRError) : (PTRListener) -> Unit {
    override fun invoke(ptrListener: PTRListener) {
        (ptrListener as? MapWidgetEventsListener)?.onFailure(error)
        (ptrListener as? MapWidgetEventsListener)?.onDidEndLoading(error.ptrUIError?.message ?: error.analyticsDescription)
    }
}

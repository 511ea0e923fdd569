/*
 * Reports the end of loading to one listener, passing the message of the error captured at
 * construction; listeners that are not MapWidgetEventsListener are ignored.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class PTRMapWidgetFragmentEndLoadingWithError(private val error: PTRBaseError) : Function1<PTRListener, Unit> {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onDidEndLoading(error.message)
    }
}

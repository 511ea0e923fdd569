/*
 * Reports the UPTO_DATE load state to map widget listeners; listeners of any other type are passed
 * over without a call.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.PtrDataLoadState
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object MapLoadStateReadyNotifier : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? MapWidgetEventsListener)?.onMapLoadStateUpdate(PtrDataLoadState.UPTO_DATE)
    }
}

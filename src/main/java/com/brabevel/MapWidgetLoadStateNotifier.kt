/*
 * Reports a load state to map widget listeners: UPDATING when the flag is true, and PREPARING when
 * it is false or null. Listeners of any other type get no call.
 */
package com.brabevel

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.PtrDataLoadState
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal class MapWidgetLoadStateNotifier(
    owner: MapDataWorker,
    private val visible: Boolean?,
) : (PTRListener) -> Unit {
    override fun invoke(listener: PTRListener) {
        (listener as? MapWidgetEventsListener)?.onMapLoadStateUpdate(
            if (this.visible == true) PtrDataLoadState.UPDATING else PtrDataLoadState.PREPARING,
        )
    }
}

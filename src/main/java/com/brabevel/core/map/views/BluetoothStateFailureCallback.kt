/*
 * Listener visitor that passes the stored error to onFailure; listeners that are not
 * MapWidgetEventsListener are skipped without error.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

class BluetoothStateFailureCallback(private val error: PTRError) : (PTRListener) -> Unit {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onFailure(error)
    }
}

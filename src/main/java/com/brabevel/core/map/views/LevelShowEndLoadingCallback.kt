/*
 * Singleton listener visitor that tells each MapWidgetEventsListener that loading ended with no
 * message; other listener types are ignored.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

internal object LevelShowEndLoadingCallback : (PTRListener) -> Unit {
    override fun invoke(it: PTRListener) {
        (it as? MapWidgetEventsListener)?.onDidEndLoading(null)
    }
}

package com.brabevel.core.map.views

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import kotlin.Function1 as OneArgFunction

/**
 * Only listeners that are MapWidgetEventsListener are told loading started; others are skipped.
 */
internal object ShowPoiDetailsStartLoading4 : OneArgFunction<PTRListener, Unit> {
    override fun invoke(it: PTRListener) {
        if (it is MapWidgetEventsListener) {
            it.onDidStartLoading()
        }
    }
}

/*
 * Closes the map widget by removing it from its parent's fragment manager with an asynchronous
 * commit; the tapped button is not used.
 */
package com.brabevel.core.map.handlers

import android.widget.TextView
import com.brabevel.core.map.models.events_listeners.ExitButtonEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment

open class ExitButtonEventsHandler : ExitButtonEventsListener {

    override fun onExitClicked(
        mapWidget: PTRMapWidgetFragment,
        exitButton: TextView
    ) {
        mapWidget.parentFragmentManager.beginTransaction()
            .remove(mapWidget)
            .commit()
    }
}

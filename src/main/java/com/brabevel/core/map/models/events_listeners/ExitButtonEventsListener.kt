package com.brabevel.core.map.models.events_listeners

import android.widget.TextView
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.views.PTRMapWidgetFragment

/**
 * Listener for exit button events.
 */
interface ExitButtonEventsListener : PTRListener {

    /**
     * Called when user pressed on widget's exit button.
     *
     * @param mapWidget Exit button pressed widget reference
     * @param exitButton Exit button reference
     */
    fun onExitClicked(mapWidget: PTRMapWidgetFragment, exitButton: TextView) {}
}

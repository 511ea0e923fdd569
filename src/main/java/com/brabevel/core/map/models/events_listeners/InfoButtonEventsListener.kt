package com.brabevel.core.map.models.events_listeners

import android.widget.ImageView
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.views.PTRMapWidgetFragment

/**
 * Listener for info button events.
 */
interface InfoButtonEventsListener : PTRListener {

    /**
     * Called when user pressed on widget's info button.
     *
     * @param mapWidget Info button pressed widget reference
     * @param infoButton Info button reference
     */
    fun onInfoButtonClicked(mapWidget: PTRMapWidgetFragment, infoButton: ImageView) {}
}

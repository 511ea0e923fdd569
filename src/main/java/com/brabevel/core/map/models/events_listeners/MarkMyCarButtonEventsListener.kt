/*
 * Declares an optional callback for clicks on the mark-my-car button.
 */
package com.brabevel.core.map.models.events_listeners

import android.widget.ImageButton
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.views.PTRMapWidgetFragment

/**
 * Listener for the mark-my-car button.
 */
interface MarkMyCarButtonEventsListener : PTRListener {
    /**
     * The default is empty, so implementers override it only if they need it.
     */
    fun onMarkMyCarButtonClicked(ptrMapWidgetFragment: PTRMapWidgetFragment, markMyCarButton: ImageButton) {}
}

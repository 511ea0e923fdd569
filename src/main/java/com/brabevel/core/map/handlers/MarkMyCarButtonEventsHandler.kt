/*
 * Handles mark-my-car button clicks by first running the fragment's pending operations, then
 * selecting the car if the Pointr instance has a myCarFeature and otherwise marking it.
 */
package com.brabevel.core.map.handlers

import android.widget.ImageButton
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.events_listeners.MarkMyCarButtonEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment

class MarkMyCarButtonEventsHandler : MarkMyCarButtonEventsListener {

    override fun onMarkMyCarButtonClicked(ptrMapWidgetFragment: PTRMapWidgetFragment, markMyCarButton: ImageButton) {
        val myCarFeature = Pointr.getPointr()?.myCarFeature

        // A null Pointr instance also takes the marking branch.
        if (myCarFeature != null) {
            ptrMapWidgetFragment.markMyCarPendingTaskHandler.runPendingOperations()
            ptrMapWidgetFragment.selectMyCar()
        } else {
            ptrMapWidgetFragment.markMyCarPendingTaskHandler.runPendingOperations()
            ptrMapWidgetFragment.markMyCar()
        }
    }
}

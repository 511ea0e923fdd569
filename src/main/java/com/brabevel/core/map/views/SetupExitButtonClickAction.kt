/*
 * Forwards a click on the main exit button to a listener that implements ExitButtonEventsListener,
 * passing the fragment and the button; other listeners are skipped.
 */
package com.brabevel.core.map.views

import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.ExitButtonEventsListener

internal class SetupExitButtonClickAction(
    private val binding: FragmentMapWidgetBinding,
    private val fragment: PTRMapWidgetFragment
) :
    (PTRListener) -> Unit {
    override fun invoke(ptrListener: PTRListener) {
        (ptrListener as? ExitButtonEventsListener)?.onExitClicked(fragment, binding.exitButton)
    }
}

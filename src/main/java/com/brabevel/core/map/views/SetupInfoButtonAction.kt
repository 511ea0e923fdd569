/*
 * Sets up the info button from the fragment's isInfoButtonEnabled flag. When the flag is off, the
 * button is hidden and nothing else happens. When it is on, the button is shown, an info handler
 * is created if the fragment has none, and each click is passed to the fragment's advertise
 * callback.
 */
package com.brabevel.core.map.views

import android.view.View
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.map.handlers.InfoButtonEventsHandler
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.models.events_listeners.InfoButtonEventsListener

internal class SetupInfoButtonAction(
    private val binding: FragmentMapWidgetBinding,
    private val fragment: PTRMapWidgetFragment
) :
    () -> Unit {
    override fun invoke() {
        with(binding.infoButton) {
            // Visibility follows the flag; the early return below means a disabled button never
            // gets a handler or a click listener.
            setViewVisible(fragment.isInfoButtonEnabled())
            if (!fragment.isInfoButtonEnabled()) {
                return@with
            }
            // The elvis operator keeps an existing handler, so running this setup again does not
            // replace it.
            fragment.infoButtonEventsHandler = fragment.infoButtonEventsHandler ?: InfoButtonEventsHandler()
            setViewVisible(true)
            setOnClickListener {  handleInfoButtonClick(fragment, binding, it) }
        }
    }

    private companion object {
        /**
         * The lambda given to advertise forwards the click only to InfoButtonEventsListener
         * instances, passing the info button.
         */
        @JvmStatic
        fun handleInfoButtonClick(fragment: PTRMapWidgetFragment, binding: FragmentMapWidgetBinding, view: View) =
            fragment.advertise {
                (it as? InfoButtonEventsListener)?.onInfoButtonClicked(fragment, binding.infoButton)
            }
    }
}

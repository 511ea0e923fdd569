/*
 * Receives submitted rate-us text, records it as an analytics event, then shows a thank-you
 * dialog.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.views.rate.ThankYouDialog

internal class RateUsSubmitCallback(private val fragment: PTRMapWidgetFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        // The score is fixed at -1 alongside the text. The event is skipped silently if pointr or
        // analyticsManager is null, and the dialog still shows.
        fragment.pointr?.analyticsManager?.addRateExperienceEvent(-1, it)
        ThankYouDialog(fragment.requireContext()).show()
    }
}

/*
 * No-argument action that asks the given fragment to show its rate-us dialog.
 */
package com.brabevel.core.map.views

internal class RateUsDialogAction(private val fragment: PTRMapWidgetFragment) : () -> Unit {
    override fun invoke() {
        fragment.showRateUsDialog()
    }
}

/*
 * Hides the quick-access POIs, either via invoke on the UI thread or directly via
 * dispatchHideQuickAccessPois.
 */
package com.brabevel.core.map.views

class HideQuickAccessPoisAction(
    private val fragment: PTRMapFragment
) : () -> Unit {

    override fun invoke() {
        fragment.executor.runOnUiThread {
            dispatchHideQuickAccessPois(fragment)
        }
    }

    companion object {

        private fun applyHideQuickAccessPois(fragment: PTRMapFragment) {
            // The mark-my-car sheet is refreshed first; if any link in the widget chain is null,
            // the refresh is skipped and the quick-access layers are still hidden.
            fragment.mapWidget?.get()?.mapWidgetBinding?.markMyCarSheet?.updateView()

            fragment.mapLayerController?.hideQuickAccess()
        }

        fun dispatchHideQuickAccessPois(fragment: PTRMapFragment) {
            applyHideQuickAccessPois(fragment)
        }

    }
}

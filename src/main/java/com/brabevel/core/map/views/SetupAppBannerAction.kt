/*
 * Shows or hides the app banner from the widget configuration, and hands the banner a reference to
 * the map widget fragment only when the banner is enabled.
 */
package com.brabevel.core.map.views

import android.view.View
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import java.lang.ref.WeakReference

internal class SetupAppBannerAction(
    private val binding: FragmentMapWidgetBinding,
    private val configuration: PTRMapWidgetConfiguration,
    private val fragment: PTRMapWidgetFragment
) :
    () -> Unit {
    override fun invoke() {
        if (configuration.isAppBannerEnabled) {
            with(binding.bannerView) {
                visibility = View.VISIBLE
                // The banner holds the fragment through a WeakReference, so the banner view alone
                // does not keep the fragment reachable.
                mapWidget = WeakReference(fragment)
            }
        } else {
            binding.bannerView.visibility = View.GONE
        }
    }
}

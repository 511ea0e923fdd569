/*
 * Shows a loading screen: the layout is inflated from the constructor's layout id, bound in
 * onViewCreated, and recoloured from PTRMapWidgetFragment's theme only once that class reports its
 * configuration ready.
 */
package com.brabevel.core.map.views

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galnotro.forumevents.R
import com.brabevel.LoadingBinding

class ProgressFragment : Fragment(R.layout.progress_fragment) {

    /**
     * Assigned only in onViewCreated, so getBinding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoadingBinding

    fun getBinding(): LoadingBinding = binding

    companion object {
        fun newInstance(): ProgressFragment {
            val fragment = ProgressFragment()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoadingBinding.bind(view)
        // When the configuration is not ready, the layout keeps its own colours.
        if (PTRMapWidgetFragment.isConfigurationReady) {
            PTRMapWidgetFragment.theme
            getBinding().root.setBackgroundColor(PTRMapWidgetFragment.theme.themeColor.baseColor)
            getBinding().progressBar.indeterminateTintList =
                ColorStateList.valueOf(PTRMapWidgetFragment.theme.themeColor.v0)
            getBinding().loadingTextView.setTextColor(PTRMapWidgetFragment.theme.themeColor.v0)
        }
    }

}

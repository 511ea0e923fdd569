/*
 * Shows a themed thank-you dialog with a title, a subtitle and a close button that only dismisses
 * it. Like the rating dialogs, it inflates its binding at construction and makes the window
 * background transparent in init. In onCreate it applies colors from PTRMapWidgetFragment.theme
 * and sets the width to the screen width minus Utils.dpToPx(32).
 */
package com.brabevel.core.map.views.rate

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevel.RateThankDialogBinding
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.Utils

internal class ThankYouDialog(context: Context) : Dialog(context) {

    val binding = RateThankDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * The theme is read each time onCreate runs, so later dialogs pick up a changed theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentTheme = PTRMapWidgetFragment.theme
        binding.root.backgroundTintList = ColorStateList.valueOf(currentTheme.backgroundColor.v1000)
        binding.thankYouTitle.setTextColor(currentTheme.foregroundColor.v1000)
        binding.thankYouSubtitle.setTextColor(currentTheme.foregroundColor.v700)
        binding.closeButton.setTextColor(currentTheme.foregroundColor.v500)

        // Define a largura da dialog com base na largura da tela
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val desiredMargin = Utils.dpToPx(32)
        val dialogWidth = screenWidth - desiredMargin

        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)


        // Close has no callback, so dismissing is its only effect.
        binding.closeButton.setOnClickListener { dismiss() }
    }
}

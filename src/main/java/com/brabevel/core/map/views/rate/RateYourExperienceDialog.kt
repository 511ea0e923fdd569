/*
 * Shows a themed thumbs-up/thumbs-down rating dialog and reports the choice through
 * submitButtonAction as 1 or -1. selectedRating starts at 0, with both thumbs drawn passive and
 * submit disabled. Tapping a thumb stores its value, restyles both icons through
 * updateThumbSelection and enables submit. Dismiss and submit each call their callback first and
 * then close the dialog, with per-icon styling kept in the two top-level helpers at the end.
 */
package com.brabevel.core.map.views.rate

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.brabevel.RateExperienceBinding
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.Utils

internal class RateYourExperienceDialog (
    context: Context,
    val submitButtonAction: (Int) -> Unit,
    val dismissButtonAction: () -> Unit
) : Dialog(context) {

    val binding = RateExperienceBinding.inflate(LayoutInflater.from(context))

    /**
     * 0 means no choice, 1 thumbs up and -1 thumbs down; submit stays disabled while it is 0.
     */
    private var selectedRating = 0

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentTheme = PTRMapWidgetFragment.theme
        binding.root.backgroundTintList = ColorStateList.valueOf(currentTheme.backgroundColor.v1000)
        binding.rateTitle.setTextColor(currentTheme.foregroundColor.v1000)
        binding.thumbUp.setImageTintList(ColorStateList.valueOf(currentTheme.themeColor.v600))
        binding.thumbDown.setImageTintList(ColorStateList.valueOf(currentTheme.themeColor.v600))
        binding.submitButton.setBackgroundTintList(ColorStateList.valueOf(currentTheme.themeColor.baseColor))


        // Define o background tint (botão habilitado e desabilitado)
        val bgTint = intArrayOf(
            currentTheme.themeColor.baseColor,       // habilitado
            currentTheme.backgroundColor.v900  // desabilitado
        )

        // The enabled entry must precede the negated one, because the first matching state set
        // wins.
        val bgStates = arrayOf(
            intArrayOf(android.R.attr.state_enabled),  // habilitado
            intArrayOf(-android.R.attr.state_enabled)  // desabilitado
        )

        val backgroundTintCustom = ColorStateList(bgStates, bgTint)
        binding.submitButton.backgroundTintList = backgroundTintCustom

        // Define o text color (texto do botão habilitado e desabilitado)
        val textColorTint = intArrayOf(
            currentTheme.foregroundColor.v0,        // texto habilitado
            currentTheme.foregroundColor.v400  // texto desabilitado
        )

        val textColorStates = arrayOf(
            intArrayOf(android.R.attr.state_enabled),  // habilitado
            intArrayOf(-android.R.attr.state_enabled)  // desabilitado
        )

        val textColorCustom = ColorStateList(textColorStates, textColorTint)
        // Draws both thumbs passive before any click, matching the initial rating of 0.
        updateThumbSelection(0)
        binding.submitButton.setTextColor(textColorCustom)
        // Stays disabled until a thumb is tapped, so submitClick can only send 1 or -1.
        binding.submitButton.isEnabled = false
        binding.dismissButton.setTextColor(currentTheme.foregroundColor.v500)
        binding.feedbackNote.setTextColor(currentTheme.foregroundColor.v400)


        // Define a largura da dialog com base na largura da tela
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val desiredMargin = Utils.dpToPx(32)
        val dialogWidth = screenWidth - desiredMargin

        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)


        binding.dismissButton.setOnClickListener { dismissClick() }
        binding.submitButton.setOnClickListener { submitClick() }
        binding.thumbUp.setOnClickListener { thumbUpClick() }
        binding.thumbDown.setOnClickListener { thumbDownClick() }
    }

    /**
     * Any value other than 1 or -1, including 0, falls to the else branch and dims both icons.
     */
    private fun updateThumbSelection(position: Int) {
        when (position) {
            1 -> {
                makeSelectionActive(binding.thumbUp)
                makeSelectionPassive(binding.thumbDown)
            }
            -1 -> {
                makeSelectionPassive(binding.thumbUp)
                makeSelectionActive(binding.thumbDown)
            }
            else -> {
                makeSelectionPassive(binding.thumbUp)
                makeSelectionPassive(binding.thumbDown)
            }
        }
    }

    /**
     * The callback runs before dismiss here, the reverse of the order RateFeedBackDialog uses.
     */
    fun dismissClick() {
        dismissButtonAction()
        dismiss()
    }


    fun submitClick() {
        submitButtonAction(selectedRating)
        dismiss()
    }

    /**
     * Tapping thumbs up again keeps the rating at 1. Once a thumb is chosen, the rating cannot
     * return to 0.
     */
    fun thumbUpClick() {
        binding.submitButton.isEnabled = true
        selectedRating = 1
        updateThumbSelection(selectedRating)
        binding.submitButton.isEnabled = true
    }

    fun thumbDownClick() {
        binding.submitButton.isEnabled = true
        selectedRating = -1
        updateThumbSelection(selectedRating)
        binding.submitButton.isEnabled = true
    }
}

/**
 * Gives the selected look: icon tinted v600 on a v300 background at full alpha (255). The view
 * must already have a background drawable, since its alpha is set directly.
 */
private fun makeSelectionActive(imageView: ImageView) {
    val currentTheme = PTRMapWidgetFragment.theme
    val mainColor = currentTheme.themeColor.v600
    val activeColor = currentTheme.themeColor.v300

    imageView.clearColorFilter()
    imageView.imageTintList = ColorStateList.valueOf(mainColor)
    imageView.backgroundTintList = ColorStateList.valueOf(activeColor)
    imageView.background.alpha = 255
}

/**
 * Gives the unselected look: the same v600 icon tint on a lighter v100 background at half alpha
 * (128 of 255).
 */
private fun makeSelectionPassive(imageView: ImageView){
    val currentTheme = PTRMapWidgetFragment.theme
    val mainColor = currentTheme.themeColor.v600
    val inactiveColor = currentTheme.themeColor.v100

    imageView.clearColorFilter()
    imageView.imageTintList = ColorStateList.valueOf(mainColor)
    imageView.backgroundTintList = ColorStateList.valueOf(inactiveColor)
    imageView.background.alpha = 128
}

/*
 * Shows a themed feedback dialog whose send button is enabled only while the typed text is 50 to
 * 256 characters long. onCreate applies colors from PTRMapWidgetFragment.theme, sizes the window
 * and schedules the keyboard. It also attaches a TextWatcher that updates the counter, error line
 * and button state on every change. Closing or sending dismisses the dialog first, then calls the
 * matching constructor callback, with send passing the typed text.
 */
package com.brabevel.core.map.views.rate

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.brabevel.RateFeedbackBinding
import com.galnotro.forumevents.R
import com.brabevel.core.map.helpers.extensions.setRoundedBackground
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.Utils

internal class RateFeedBackDialog (
    context: Context,
    val sendButtonAction: (String) -> Unit,
    val goBackButtonAction: () -> Unit
) : Dialog(context) {

    /**
     * Inflated at construction so init can set it as content before onCreate styles its views.
     */
    val binding = RateFeedbackBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds the last applied error styling, and the watcher compares against it so setErrorState
     * runs only when the state flips, not on every keystroke. It starts as false to match the
     * setErrorState(false) call in onCreate.
     */
    private var currentErrorState: Boolean? = false

    /**
     * A transparent window background lets the tinted root layout alone define the dialog's look.
     */
    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Restyles only the input box and its text, passing the same 8f and 2f arguments in both
     * branches. Danger colors are used when isError is true and theme colors otherwise. The error
     * label and send button are handled by the caller.
     */
    private fun setErrorState(isError: Boolean) {
        if (isError) {
            val currentTheme = PTRMapWidgetFragment.theme
            binding.textInputLayout.setRoundedBackground(
                currentTheme.backgroundColor.v1000,
                currentTheme.dangerColor.v200,
                8f,2f
            )
            binding.yourFeedbackInput.setTextColor(currentTheme.dangerColor.v500)
        } else{
            val currentTheme = PTRMapWidgetFragment.theme
            binding.textInputLayout.setRoundedBackground(
                currentTheme.themeColor.v0,
                currentTheme.themeColor.v400,
                8f,2f
            )
            binding.yourFeedbackInput.setTextColor(currentTheme.foregroundColor.v800)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentTheme = PTRMapWidgetFragment.theme
        binding.root.backgroundTintList = ColorStateList.valueOf(currentTheme.backgroundColor.v1000)
        binding.rateFeedbackTitle.setTextColor(currentTheme.foregroundColor.v1000)
        setErrorState(false)
        binding.closeButton.setTextColor(currentTheme.foregroundColor.v500)
        binding.yourFeedbackLabel.setTextColor(currentTheme.foregroundColor.v500)
        binding.textCounter.setTextColor(currentTheme.foregroundColor.v500)
        binding.ptrFeedbackError.setTextColor(currentTheme.foregroundColor.v500)

        // Define o background tint (botão habilitado e desabilitado)
        val bgTint = intArrayOf(
            currentTheme.themeColor.baseColor,       // habilitado
            currentTheme.backgroundColor.v900  // desabilitado
        )

        // ColorStateList picks the first matching state set, so the enabled entry must come before
        // the negated one.
        val bgStates = arrayOf(
            intArrayOf(android.R.attr.state_enabled),  // habilitado
            intArrayOf(-android.R.attr.state_enabled)  // desabilitado
        )

        val backgroundTintCustom = ColorStateList(bgStates, bgTint)
        binding.sendButton.backgroundTintList = backgroundTintCustom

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
        binding.sendButton.setTextColor(textColorCustom)
        // Starts disabled because empty text is below the 50-character minimum; the watcher
        // enables it later.
        binding.sendButton.isEnabled = false

        // Shows the same 256 limit the watcher checks; the watcher rewrites it on each text
        // change.
        binding.textCounter.text = "0/256"

        // Define a largura da dialog com base na largura da tela
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val desiredMargin = Utils.dpToPx(32)
        // Leaves Utils.dpToPx(32) pixels of horizontal room; the height follows the content.
        val dialogWidth = screenWidth - desiredMargin

        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The keyboard is requested 200 ms after onCreate rather than immediately.
        binding.yourFeedbackInput.postDelayed({
            showKeyboard()
        }, 200)

        binding.yourFeedbackInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Classifies the new length. For example, 49 shows the at-least-50 message, 257 shows
            // the limit message, and anything from 50 through 256 hides the label. Every branch
            // restyles only through the currentErrorState guard.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textLength = s?.length ?: 0
                binding.textCounter.text = "$textLength/256"
                if (textLength < 50) {
                    if (currentErrorState != true) {
                        setErrorState(true)
                        currentErrorState = true
                    }
                    // The 50 is passed as a format argument to the string resource.
                    binding.ptrFeedbackError.text = " - " + context.getString(R.string.rate_feedback_at_least, 50)
                    binding.ptrFeedbackError.visibility = View.VISIBLE
                } else if (textLength > 256) {
                    if (currentErrorState != true) {
                        setErrorState(true)
                        currentErrorState = true
                    }
                    binding.ptrFeedbackError.text = " - " + context.getString(R.string.maximum_character_limit_exceeded)
                    binding.ptrFeedbackError.visibility = View.VISIBLE
                } else {
                    if (currentErrorState != false) {
                        setErrorState(false)
                        currentErrorState = false
                    }
                    binding.ptrFeedbackError.visibility = View.GONE
                }
                // isEnable botao envio
                binding.sendButton.isEnabled = textLength in 50..256
            }

            override fun afterTextChanged(s: Editable?) {}
        })


        binding.closeButton.setOnClickListener { goBackClick() }
        binding.sendButton.setOnClickListener { sendClick() }
    }

    /**
     * Focus is requested first because showSoftInput targets the view that has focus.
     */
    private fun showKeyboard()  {
        binding.yourFeedbackInput.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.yourFeedbackInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Dismisses before invoking the callback, so goBackButtonAction runs with the dialog already
     * closing.
     */
    fun goBackClick(){
        dismiss()
        goBackButtonAction()
    }

    /**
     * The text is read after dismiss; the binding still holds the views, so the typed content is
     * available.
     */
    fun sendClick() {
        dismiss()
        sendButtonAction(binding.yourFeedbackInput.text.toString())
    }
}

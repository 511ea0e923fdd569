/*
 * Builds a themed modal dialog from a PtrDialogModel. The constructor inflates the layout and
 * passes the model to setModel, which shows or hides the icon, texts, buttons and error code and
 * wires the button clicks. onStart sizes the window and recolours the views from
 * PTRMapWidgetFragment.theme each time the dialog starts. A button whose model has no text stays
 * GONE, and a visible button without a click listener just dismisses the dialog. setModel can be
 * called again later to swap the content, because it sets the visibility of every view it handles.
 */
package com.brabevel.core.map.views.helper_views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.DrawableRes
import java.util.UUID

import com.brabevel.PtrDialogBinding
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.helpers.extensions.visible
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.Utils

/**
 * When no id is given, each dialog gets its own random UUID string. isDangerDialog makes onStart
 * tint the primary button with the danger colour instead of the theme colour.
 */
class PTRDialog(
    context: Context,
    val ptrDialogModel: PtrDialogModel,
    val id: String = UUID.randomUUID().toString(),
    val isDangerDialog: Boolean = false
) : Dialog(context) {

    private var _binding: PtrDialogBinding? = null
    /**
     * Throws if read before the init block assigns _binding; nothing here clears it, so after init
     * it stays non-null.
     */
    private val binding get() = _binding!!

    /**
     * Describes one button: a null buttonText hides it in setModel, and tint is used as a
     * background tint for the primary and secondary buttons only.
     */
    data class PtrDialogButtonModel(
        val buttonText: String?,
        val clickListener: DialogInterface.OnClickListener? = null,
        val tint: ColorStateList? = null
    ) {
        /**
         * Secondary form that leaves tint null.
         */
        constructor(buttonText: String?, clickListener: DialogInterface.OnClickListener? = null) :
            this(buttonText, clickListener, null)
    }

    /**
     * An iconDrawableResId of 0 means no icon, and each null string or button hides its view.
     */
    data class PtrDialogModel(
        @DrawableRes val iconDrawableResId: Int = 0,
        val bigTextString: String? = null,
        val smallTextString: String? = null,
        val primaryButton: PtrDialogButtonModel? = null,
        val secondaryButton: PtrDialogButtonModel? = null,
        val closeDialogBtn: PtrDialogButtonModel? = null,
        val errorCode: String? = null
    )

    init {
        /**
         * The binding must exist before setContentView and setModel, which both read it through
         * binding.
         */
        _binding = PtrDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.rootLayout)
        setModel(ptrDialogModel)
        /**
         * The transparent window background leaves only rootLayout's own tinted background
         * visible.
         */
        window?.setBackgroundDrawableResource(android.R.color.transparent);
    }

    override fun onStart() {
        super.onStart()
        // Uses the full device screen width, not the parent's, minus a 32dp total margin; e.g. a
        // 1080px screen where dpToPx(32) returns 96 gives a 984px wide dialog.
        val width = Resources.getSystem().displayMetrics.widthPixels
        window?.setLayout(
            width - Utils.dpToPx(32),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Colours are read again on every start, so a theme change shows up the next time the
        // dialog is shown.
        val theme = PTRMapWidgetFragment.theme
        binding.apply {
            rootLayout.backgroundTintList =
                ColorStateList.valueOf(theme.backgroundColor.v1000)
            primaryButton.backgroundTintList = if (isDangerDialog) {
                ColorStateList.valueOf(theme.dangerColor.baseColor)
            } else {
                ColorStateList.valueOf(theme.themeColor.baseColor)
            }
            bigTitleText.setTextColor(theme.foregroundColor.v1000)
            smallText.setTextColor(theme.foregroundColor.v1000)
            primaryButton.setTextColor(theme.foregroundColor.v0)
            closeButton.imageTintList =
                ColorStateList.valueOf(theme.foregroundColor.v600)
            errorCodeText.setTextColor(theme.foregroundColor.v400)
        }
    }

    fun setModel(model: PtrDialogModel) {
        binding.apply {
            // Resource id 0 counts as no icon, so the image is hidden and setImageResource is
            // skipped.
            image.setViewVisible(model.iconDrawableResId != 0)
            model.iconDrawableResId.takeIf { it != 0 }?.let {
                image.setImageResource(it)
            }
            bigTitleText.setViewVisible(model.bigTextString != null)
            bigTitleText.text = model.bigTextString
            smallText.setViewVisible(model.smallTextString != null)
            smallText.text = model.smallTextString
            // The close button is shown only when closeDialogBtn has text, even though that text
            // is never displayed here.
            if (model.closeDialogBtn?.buttonText == null) {
                closeButton.visibility = View.GONE
            } else {
                closeButton.visibility = View.VISIBLE
            }
            if (model.primaryButton?.buttonText == null) {
                primaryButton.visibility = View.GONE
            } else {
                primaryButton.visible()
                // A null tint clears any background tint the button had before.
                primaryButton.backgroundTintList = model.primaryButton.tint
                primaryButton.text = model.primaryButton.buttonText
            }
            if (model.secondaryButton?.buttonText == null) {
                secondaryButton.visibility = View.GONE
            } else {
                secondaryButton.visible()
                secondaryButton.text = model.secondaryButton.buttonText
                secondaryButton.backgroundTintList = model.secondaryButton.tint
                // Secondary clicks report BUTTON_NEGATIVE. Without a listener they dismiss the
                // dialog; with one, the dialog stays open unless the listener closes it.
                secondaryButton.setOnClickListener {
                    if (model.secondaryButton.clickListener != null) {
                        model.secondaryButton.clickListener.onClick(this@PTRDialog, DialogInterface.BUTTON_NEGATIVE)
                    } else {
                        dismiss()
                    }
                }
            }
            // A null errorCode hides the label.
            model.errorCode?.let {
                errorCodeText.text = it
                errorCodeText.visibility = View.VISIBLE

            } ?: kotlin.run { errorCodeText.visibility = View.GONE }
            // The listener is set even when the button is hidden. It reads the model captured by
            // this call, so calling setModel again replaces it with a handler for the new model.
            binding.primaryButton.setOnClickListener {
                if (model.primaryButton?.clickListener != null) {
                    model.primaryButton.clickListener.onClick(this@PTRDialog, DialogInterface.BUTTON_POSITIVE)
                } else {
                    dismiss()
                }
            }
            // The close button also reports BUTTON_NEGATIVE, like the secondary button, so a
            // shared listener cannot tell them apart by the which value.
            binding.closeButton.setOnClickListener {
                if (model.closeDialogBtn?.clickListener != null) {
                    model.closeDialogBtn.clickListener.onClick(this@PTRDialog, DialogInterface.BUTTON_NEGATIVE)
                } else {
                    dismiss()
                }
            }
        }
    }
}

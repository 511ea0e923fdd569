/*
 * Shows a warning dialog built from a PTRUIError, with a title, a message, an image and a numbered
 * list of steps, all coloured from the map widget theme. When attached to the window it registers
 * a permission-manager listener, and it removes that listener on detach, so the dialog closes
 * itself once the permission or service named by the error's cause becomes available. The close
 * button only dismisses. The action button runs the error's primary action and then dismisses. The
 * view binding exists only from onCreate until onDetachedFromWindow.
 */
package com.brabevel.core.map.views.onboarding

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brabevel.SteppedWarningDialogBinding
import com.galnotro.forumevents.R
import com.brabevel.core.management.BluetoothPermissionState
import com.brabevel.core.management.BluetoothServiceState
import com.brabevel.core.management.LocationPermissionState
import com.brabevel.core.management.PermissionManager
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.PTRUIDialogType
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.Utils
import com.brabevel.core.util.extensions.toHtmlSpanned

class PTRSteppedWarningDialog(
    context: Context,
    private val ptrUiError: PTRUIError
) : Dialog(context) {

    /**
     * Assigned in onCreate and cleared on detach; the non-null assertions in onCreate depend on
     * the inflate line running before any of them.
     */
    private var binding: SteppedWarningDialogBinding? = null

    // Dismisses the dialog once the permission or service it warns about becomes available.
    private val permissionsListener = object : PermissionManager.Listener {

        override fun onBluetoothPermissionGranted(state: BluetoothPermissionState) {
            super.onBluetoothPermissionGranted(state)
            if (state == BluetoothPermissionState.Granted && ptrUiError.cause == ErrorCause.BluetoothPermissionsNotGranted) {
                dismiss()
            }
        }

        override fun onBluetoothServiceStateUpdate(state: BluetoothServiceState) {
            super.onBluetoothServiceStateUpdate(state)
            if (state == BluetoothServiceState.On && ptrUiError.cause == ErrorCause.BluetoothNotEnabled) {
                dismiss()
            }
        }

        override fun onLocationPermissionGranted(state: LocationPermissionState) {
            super.onLocationPermissionGranted(state)
            // Unlike the other callbacks, this reads the manager's current location permission
            // rather than the passed state, and it closes the dialog for both location-permission
            // and accuracy causes.
            if (
                Pointr.getPointr()?.permissionManager?.hasLocationPermissionAlwaysOrWhileInUse == true &&
                (ptrUiError.cause == ErrorCause.LocationPermissionsNotGranted || ptrUiError.cause == ErrorCause.AccuracyAuthorizationNotGranted)
            ) {
                dismiss()
            }
        }

        override fun onLocationServiceStateUpdate(isOn: Boolean) {
            super.onLocationServiceStateUpdate(isOn)
            if (isOn && ptrUiError.cause == ErrorCause.LocationServicesNotEnabled) {
                dismiss()
            }
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    /**
     * If primaryButtonModel or its action is null, the dialog is simply dismissed.
     */
    fun runPrimaryAction(v: View) {
        ptrUiError.primaryButtonModel?.action?.invoke()
        dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with removeListener in onDetachedFromWindow, so the listener is registered only
        // while the dialog is on screen.
        Pointr.getPointr()?.permissionManager?.addListener(permissionsListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SteppedWarningDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.layoutRoot)

        // A transparent window background lets the tinted layout root supply the dialog's visible
        // shape.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        PTRMapWidgetFragment.theme.apply {
            binding!!.layoutRoot.backgroundTintList = ColorStateList.valueOf(backgroundColor.v1000)
            binding!!.actionButton.backgroundTintList = ColorStateList.valueOf(themeColor.baseColor)
            binding!!.actionButton.setTextColor(backgroundColor.v1000)
            binding!!.closeButton.imageTintList = ColorStateList.valueOf(foregroundColor.v600)
            binding!!.grantPermissionTitle.setTextColor(foregroundColor.v1000)
            binding!!.grantPermissionDescription.setTextColor(foregroundColor.v700)
            binding!!.privacyText.setTextColor(foregroundColor.v600)
            binding!!.contentContainer.setCardBackgroundColor(backgroundColor.v1000)
        }

        // The dialog is the full screen width minus 32dp, which leaves a margin around it, and its
        // height wraps the content.
        window?.setLayout(
            context.resources.displayMetrics.widthPixels - Utils.dpToPx(32),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The cast throws if dialogType is not PTRUIDialogType.Step, so this dialog must only be
        // built for step-type errors; each step is a string resource id.
        val steps = (ptrUiError.dialogType as PTRUIDialogType.Step).steps
        steps.forEachIndexed { i, step ->
            val view = LayoutInflater.from(context).inflate(R.layout.ptr_dialog_step_view, binding!!.contentInnerContainer, false)
            view.findViewById<TextView?>(R.id.step_number)?.let {
                // Shows a 1-based number, so for three steps the labels read 1, 2 and 3.
                it.text = (steps.indexOf(step) + 1 ).toString()
                it.setTextColor(PTRMapWidgetFragment.theme.themeColor.v300)
            }
            view.findViewById<TextView?>(R.id.step_text)?.let {
                // The step string is treated as HTML, so markup in the resource is rendered as
                // styled text.
                it.text = it.context.getString(step).toHtmlSpanned()
                it.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v1000)
            }
            binding!!.contentInnerContainer.addView(view)
            // A 1dp divider follows every step except the last, so three steps produce three step
            // views and two dividers.
            if(steps.lastIndex != i) {
                binding!!.contentInnerContainer.addView(
                    View(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Utils.dpToPx(1)
                        )
                        setBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v900)
                    }
                )
            }
        }

        binding!!.closeButton.setOnClickListener { dismissOnClick(it) }
        binding!!.actionButton.setOnClickListener { runPrimaryAction(it) }
        binding!!.grantPermissionTitle.text = context.getString(ptrUiError.titleStringId)
        binding!!.grantPermissionDescription.text = context.getString(ptrUiError.messageStringId)
        // Glide loads the error's drawable resource asynchronously into the image view.
        Glide.with(context).load(ptrUiError.drawableResId).into(binding!!.wayFinderImage)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the view references when the dialog leaves the window.
        binding = null
        Pointr.getPointr()?.permissionManager?.removeListener(permissionsListener)
    }
}

/*
 * An onboarding dialog that explains, for the given appTitle, the need for location services,
 * Bluetooth and privacy disclosure. It has a collapsible details section, a privacy policy link, a
 * primary button and a close button. The view binding is inflated in init, so binding and setImage
 * work before the dialog is shown. onCreate runs when the dialog is first created. It applies the
 * PTRMapWidgetFragment.theme colours, fills the texts and icons, and wires the link and the three
 * buttons. The read-more button toggles contentContainer, and updateReadMoreLabel keeps its label
 * in step.
 */
package com.brabevel.core.map.views.onboarding

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.brabevel.OnboardingViewBinding
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.Utils
import com.brabevel.core.util.extensions.ptrSetClickableText

class PTROnBoardingDialog(
    context: Context,
    private val appTitle: String,
    internal val privacyPolicyUrlString: String,
    val primaryButtonAction: () -> Unit
) : Dialog(context) {

    /**
     * Assigned in init and never cleared in this class, so the non-null assertion in binding holds
     * for the dialog's whole life.
     */
    private var _binding: OnboardingViewBinding? = null
    val binding: OnboardingViewBinding
        get() = _binding!!

    /**
     * Set once the dialog's image is settled (loaded, failed, or configured), before it shows.
     */
    var isUiReady: Boolean = false

    /**
     * Replaces the dialog's top image, for example with the app's logo.
     */
    fun setImage(drawable: Drawable) {
        // onCreate never touches wayFinderImage, so an image set before the dialog shows survives
        // its setup.
        binding.wayFinderImage.setImageDrawable(drawable)
    }

    init {
        _binding = OnboardingViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A transparent window background lets the root layout's own tinted background form the
        // dialog's visible shape.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    // Syncs the read-more label and caret with the expanded state of the content
    private fun updateReadMoreLabel() {
        // Expanded content gets the hide label and an up caret. Collapsed content gets the
        // read-more label and a down caret tinted black.
        if (binding.contentContainer.visibility == View.VISIBLE) {
            binding.readMoreButton.text = context.getString(R.string.ob_hide_additional_information)
            val collapseIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.caret_up_small)
            binding.readMoreButton.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseIcon, null)
        } else {
            val expandIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.caret_down_small)!!
            androidx.core.graphics.drawable.DrawableCompat.setTint(expandIcon, Color.BLACK)
            binding.readMoreButton.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null)
            binding.readMoreButton.text = context.getString(R.string.ob_read_more)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val theme = PTRMapWidgetFragment.theme

        with(binding) {
            root.backgroundTintList = ColorStateList.valueOf(theme.backgroundColor.v1000)

            grantPermissionTitle.setTextColor(theme.themeColor.v800)
            grantPermissionDescription.setTextColor(theme.foregroundColor.v1000)

            locationServices.title.setTextColor(theme.foregroundColor.v1000)
            locationServices.description.setTextColor(theme.foregroundColor.v600)

            bluetoothConnectivity.title.setTextColor(theme.foregroundColor.v1000)
            bluetoothConnectivity.description.setTextColor(theme.foregroundColor.v600)

            privacyDisclosure.title.setTextColor(theme.foregroundColor.v1000)
            privacyDisclosure.description.setTextColor(theme.foregroundColor.v600)

            readMoreButton.setTextColor(theme.foregroundColor.v600)

            viewOptionsButton.setTextColor(theme.backgroundColor.v1000)
            viewOptionsButton.backgroundTintList = ColorStateList.valueOf(theme.themeColor.baseColor)

            closeButton.imageTintList = ColorStateList.valueOf(theme.foregroundColor.v700)
        }

        // The width is the screen width minus Utils.dpToPx(32), split across both sides. If that
        // call returns 96, a 1080-pixel screen gives a 984-pixel dialog. The height wraps the
        // content.
        window?.setLayout(context.resources.displayMetrics.widthPixels - Utils.dpToPx(32), ViewGroup.LayoutParams.WRAP_CONTENT)

        // appTitle fills the format argument of both the title and the description strings.
        binding.grantPermissionTitle.text = context.getString(R.string.ob_grant_location_permission_title, appTitle)
        binding.grantPermissionDescription.text = context.getString(R.string.ob_grant_location_permission_description, appTitle)

        with(binding.locationServices) {
            // The tint is set on the ImageView, so it also applies to the icon Glide loads into
            // it.
            image.imageTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.themeColor.v600)
            Glide.with(context).load(R.drawable.ic_ob_location).into(image)
            title.text = context.getString(R.string.ob_location_services_title)
            description.text = context.getString(R.string.ob_location_services_description)
        }

        with(binding.bluetoothConnectivity) {
            image.imageTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.themeColor.v600)
            Glide.with(context).load(R.drawable.ic_ob_bluetooth).into(image)
            title.text = context.getString(R.string.ob_bluetooth_connectivity_title)
            description.text = context.getString(R.string.ob_bluetooth_connectivity_description)
        }

        with(binding.privacyDisclosure) {
            image.imageTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.themeColor.v600)
            Glide.with(context).load(R.drawable.ic_ob_privacy_disclosure).into(image)
            title.text = context.getString(R.string.ob_privacy_disclosure_title)
            // The privacy policy part of the description opens the policy URL
            description.ptrSetClickableText(
                SpannedString.valueOf(context.getString(R.string.ob_privacy_disclosure_description)),
                context.getString(R.string.ob_privacy_policy_pointr_module),
                PTRMapWidgetFragment.theme.foregroundColor.v600,
                {
                    // Opens the policy URL with ACTION_VIEW. The missing-handler case is caught
                    // before the general one, and both only log, so a failed open leaves the
                    // dialog as it is.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrlString))
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Plog.e("No activity found to handle the intent")
                    } catch (e: Exception) {
                        Plog.e("Error occurred while opening the intent")
                    }
                }
            )
        }

        // Runs once here so the label and caret match the layout's starting visibility before any
        // tap.
        updateReadMoreLabel()

        binding.readMoreButton.setOnClickListener { onReadMoreClicked() }
        binding.viewOptionsButton.setOnClickListener { onPrimaryButtonClicked() }
        binding.closeButton.setOnClickListener { onDismissClicked() }
    }

    fun onReadMoreClicked() {
        // Any state other than VISIBLE, INVISIBLE included, expands the content.
        if (binding.contentContainer.visibility == View.VISIBLE) {
            binding.contentContainer.visibility = View.GONE
        } else {
            binding.contentContainer.visibility = View.VISIBLE
        }
        updateReadMoreLabel()
    }

    fun onPrimaryButtonClicked() {
        // The action runs before dismiss, while the dialog is still showing.
        primaryButtonAction.invoke()
        dismiss()
    }

    fun onDismissClicked() {
        // Close behaves exactly like the primary button, so the same action runs and callers
        // cannot tell which button was tapped.
        primaryButtonAction.invoke()
        dismiss()
    }
}

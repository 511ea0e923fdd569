/*
 * Shows a branding row inflated from BrandingBinding that switches between a logo image and an
 * attribution text. Each setter updates both flags as opposites and copies them onto the two child
 * views. Whether the whole view can be hidden or shown depends on the white-label flag in Pointr's
 * SDK configuration, which is read again on every call.
 */
package com.brabevel.core.map.views.brand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brabevel.BrandingBinding
import com.brabevel.core.management.Pointr

class BrandView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : LinearLayout(context, attributeSet)
{
    var binding: BrandingBinding? = null
    /**
     * Both flags start false until a setter runs, and after that they are always opposite.
     */
    private var attributionVisible = false
    private var logoVisible = false

    fun isAttributionVisible() = attributionVisible

    fun isLogoVisible() = logoVisible

    fun setAttributionVisible(value: Boolean) {
        attributionVisible = value
        logoVisible = !value

        binding?.logoImageView?.visibility = if(!value) View.VISIBLE else View.GONE
        binding?.attributionTextView?.visibility = if(value) View.VISIBLE else View.GONE
    }

    fun setLogoVisible(value: Boolean) {
        logoVisible = value
        attributionVisible = !value

        binding?.logoImageView?.visibility = if(value) View.VISIBLE else View.GONE
        binding?.attributionTextView?.visibility = if(!value) View.VISIBLE else View.GONE
    }

    init {
        binding =  BrandingBinding.inflate(LayoutInflater.from(context), this)
        // White-label configurations hide the brand view
        if(Pointr.getPointr()?.configurationManager?.globalConfiguration?.sdkConfiguration?.isWhiteLabel == true) {
            setVisibility(View.GONE)
        }
    }

    // Visibility can only be changed for white-label configurations
    override fun setVisibility(visibility: Int) {
        // If Pointr or any link in the configuration chain is null, the check fails, so the call
        // is dropped just as it is for a non-white-label configuration.
        if(Pointr.getPointr()?.configurationManager?.globalConfiguration?.sdkConfiguration?.isWhiteLabel == true) {
            super.setVisibility(visibility)
        }
    }
}

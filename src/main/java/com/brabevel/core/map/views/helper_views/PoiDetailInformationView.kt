/*
 * Hosts one caller-supplied view inside an inflated container, next to a separator line coloured
 * from the map widget theme. Both setters queue their work with post, so the changes run on the UI
 * thread in the order they were requested. setView replaces any view that an earlier call placed,
 * and innerView tracks the current one.
 */
package com.brabevel.core.map.views.helper_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.brabevel.PoiDetailInformationBinding
import com.brabevel.core.map.views.PTRMapWidgetFragment

internal class PoiDetailInformationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: PoiDetailInformationBinding
        get() = _binding
    private val _binding: PoiDetailInformationBinding = PoiDetailInformationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Id given to every view passed to setView, taken from the clock when this view is built and
     * truncated to Int.
     */
    val innerViewId = System.currentTimeMillis().toInt()
    var innerView: View? = null

    init {
        _binding.separator.setBackgroundColor(PTRMapWidgetFragment.theme.foregroundColor.v200)
    }

    fun setSeparatorVisible(isVisible: Boolean) {
        _binding.run {
            separator.post {
                separator.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    fun setView(innerView: View) {
        _binding.infoContainer.post {
            // Removing the earlier view keeps a single inner view in the container. On the first
            // call innerView is null, so nothing is removed.
            this.innerView?.let { _binding.infoContainer.removeView(it) }

            // The view's layout params must be null or RelativeLayout params for this cast to
            // succeed. Null falls back to wrap-content width and match-parent height.
            val params = innerView.layoutParams as RelativeLayout.LayoutParams?
                ?: RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT)

            innerView.id = innerViewId

            // Pins the view to the container's start edge and ends it before the separator.
            params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            params.addRule(RelativeLayout.START_OF, _binding.separator.id)
            innerView.layoutParams = params
            this.innerView = innerView
            _binding.infoContainer.addView(innerView)
        }
    }

}

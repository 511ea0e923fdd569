/*
 * Shows a small coloured tag for a point of interest's opening state. The constructor copies
 * background and text colours from the map widget theme into fields once, so later theme changes
 * do not reach an existing tag. setType then picks the colour pair and the localised label for the
 * given state. Unlike the other helper views here, it updates the card and text straight away
 * instead of posting the work.
 */
package com.brabevel.core.map.views.helper_views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnotro.forumevents.R
import com.brabevel.core.map.models.PTRPoiOpenState
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.PoiOpeningTagBinding

internal class PoiOpeningTagView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding get() = _binding!!
    private var _binding: PoiOpeningTagBinding? = PoiOpeningTagBinding.inflate(LayoutInflater.from(context), this)

    private val openBgColor: Int
    private val openTextColor: Int

    private val opensSoonBgColor: Int
    private val opensSoonTextColor: Int

    private val closedBgColor: Int
    private val closedTextColor: Int

    private val closesSoonBgColor: Int
    private val closesSoonTextColor: Int

    /**
     * Open uses success shades and closed uses danger shades. Opens-soon and closes-soon both use
     * the alert palette at the same shades, so only their labels tell them apart. Each pair takes
     * the light v100 shade for the background and a darker shade for the text.
     */
    init {
        val theme = PTRMapWidgetFragment.theme
        openBgColor = theme.successColor.v100
        openTextColor = theme.successColor.v700

        opensSoonBgColor = theme.alertColor.v100
        opensSoonTextColor = theme.alertColor.v600

        closedBgColor = theme.dangerColor.v100
        closedTextColor = theme.dangerColor.v700

        closesSoonBgColor = theme.alertColor.v100
        closesSoonTextColor = theme.alertColor.v600
    }

    @SuppressLint("SetTextI18n")
    fun setType(state: PTRPoiOpenState) {
        // Any state not listed below only logs a warning and leaves the tag's previous colours and
        // text in place.
        when (state) {
            // Round-the-clock opening reuses the open colours and the open label, with 24/7
            // appended after a space.
            PTRPoiOpenState.open247 -> {
                binding.cardView.setCardBackgroundColor(openBgColor)
                binding.openingTagTextView.setTextColor(openTextColor)
                binding.openingTagTextView.setText(context.getString(R.string.poi_open_tag_text) + " 24/7")
            }
            PTRPoiOpenState.open -> {
                binding.cardView.setCardBackgroundColor(openBgColor)
                binding.openingTagTextView.setTextColor(openTextColor)
                binding.openingTagTextView.setText(context.getString(R.string.poi_open_tag_text))
            }
            PTRPoiOpenState.closed -> {
                binding.cardView.setCardBackgroundColor(closedBgColor)
                binding.openingTagTextView.setTextColor(closedTextColor)
                binding.openingTagTextView.setText(context.getString(R.string.poi_closed_tag_text))
            }
            PTRPoiOpenState.opensSoon -> {
                binding.cardView.setCardBackgroundColor(opensSoonBgColor)
                binding.openingTagTextView.setTextColor(opensSoonTextColor)
                binding.openingTagTextView.setText(context.getString(R.string.poi_opens_soon_tag_text))
            }
            PTRPoiOpenState.closesSoon -> {
                binding.cardView.setCardBackgroundColor(closesSoonBgColor)
                binding.openingTagTextView.setTextColor(closesSoonTextColor)
                binding.openingTagTextView.setText(context.getString(R.string.poi_closes_soon_tag_text))
            }
            else -> Plog.w("Could not infer type of Poi Tag")
        }
    }
}

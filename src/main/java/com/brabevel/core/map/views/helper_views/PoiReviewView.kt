/*
 * Displays a star rating and a review count for a point of interest. setModel posts all of its
 * work to the review layout. It colours the star icon and labels from the map widget theme, writes
 * the locale-formatted numbers, and finally colours the star count by its share of the maximum.
 */
package com.brabevel.core.map.views.helper_views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brabevel.PoiReviewBinding
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.extensions.formatReviewNumber
import java.text.NumberFormat

internal class PoiReviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Created on first use with the system locale, so decimal separators and digit grouping follow
     * the device settings.
     */
    private val nf: NumberFormat by lazy { NumberFormat.getInstance(Pointr.getSystemLocale(context)) }

    private val binding get() = _binding
    private val _binding: PoiReviewBinding = PoiReviewBinding.inflate(LayoutInflater.from(context), this)

    @SuppressLint("SetTextI18n")
    fun setModel(poiReviewModel: PoiReviewModel) {
        binding.run {
            reviewLayout.post {
                val theme = PTRMapWidgetFragment.theme
                reviewStarImageView.setImageTintList(
                        ColorStateList.valueOf(theme.alertColor.v600))
                reviewStarTotalCountTextView.setTextColor(theme.foregroundColor.v500)
                reviewCountTextView.setTextColor(theme.foregroundColor.v400)
                reviewCountTextView.text = "(" + nf.formatReviewNumber(poiReviewModel.reviewCount) + ")"
                reviewStarCountTextView.text = nf.format(poiReviewModel.starCount)
                // The maximum is truncated to a whole number, so 5.0 shows as "/5", while the star
                // count keeps its fraction, such as 4.5.
                reviewStarTotalCountTextView.text = "/" + nf.format(poiReviewModel.maxStarCount.toInt())

                // Rating colour depends on the share of stars out of the maximum
                val ratio: Double = (poiReviewModel.starCount / poiReviewModel.maxStarCount).toDouble()
                reviewStarCountTextView.setTextColor(
                        when {
                            // With a maximum of 5: 1 star gives 0.2 (danger colour), 3 stars give
                            // 0.6 (foreground colour), and 4.5 stars give 0.9 (success colour).
                            ratio < 0.30 -> {
                                PTRMapWidgetFragment.theme.dangerColor.v700
                            }
                            ratio >= 0.30 && ratio < 0.66 -> {
                                PTRMapWidgetFragment.theme.foregroundColor.v800
                            }
                            ratio >= 0.66 -> {
                                PTRMapWidgetFragment.theme.successColor.v600
                            }
                            else -> {
                                // Reached only when the ratio is NaN, for example 0 stars over a
                                // maximum of 0, because every comparison with NaN is false.
                                PTRMapWidgetFragment.theme.themeColor.v1000
                            }
                        }
                )
            }
        }

    }

}

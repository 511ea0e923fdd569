/*
 * Draws a logo-style progress indicator: an outer arc, an inner arc and a centre dot stacked
 * centred in one FrameLayout. Two rotation animations come from resources; callers start
 * clockwiseAnimation on outerArcView and counterClockwiseAnimation on innerArcView, then clear
 * them to stop.
 */
package com.galnotro.forumevents.ui.sections.maps

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.galnotro.forumevents.R

/**
 * The !! makes a null context throw at construction. Property initializers and init run in
 * declaration order, so children are added outer arc, inner arc, then dot, and the dot is drawn on
 * top.
 */
class PointrProgressSpinner(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs, 0) {

    val outerArcView: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.ic_logo_outer_arc)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        addView(this)
    }

    val innerArcView: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.ic_logo_inner_arc)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        addView(this)
    }

    // Add center dot
    init {
        val dotView = ImageView(context).apply {
            setImageResource(R.drawable.ic_logo_indicator)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
        addView(dotView)
    }

    /**
     * Loaded after the views exist; each spinner holds one Animation instance per direction.
     */
    val clockwiseAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_cw)
    val counterClockwiseAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_ccw)
}

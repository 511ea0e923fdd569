/*
 * Animates an ImageView's color filter from one ARGB color to another over the given duration, 500
 * ms by default, setting the filter on each frame.
 */
@file:JvmName("ImageViewExtKt")

package com.brabevel.core.util.extensions

import android.animation.ValueAnimator
import android.widget.ImageView

fun ImageView.animateColorChange(startColor: Int, endColor: Int, duration: Long = 500L) {
    ValueAnimator.ofArgb(startColor, endColor).apply {
        this.duration = duration
        this.addUpdateListener { animator -> this@animateColorChange.setColorFilter(animator.animatedValue as Int) }
    }.start()
}

/*
 * Builds animations with a decelerating interpolator and a 400 ms default. Integer and color value
 * animators start right away and hand each step to a caller's listener. Property animators fade or
 * move a view and can set its visibility when they end. A height animation resizes a view by
 * rewriting its layout params on every frame. Value animators are returned already started so
 * callers can cancel them, and property animators are returned once configured.
 */
package com.brabevel.core.map.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

class AnimUtils {
    companion object {
        /**
         * Starts at once, and the listener receives each interpolated Int over 400 ms.
         */
        fun startIntAnimator(
            from: Int,
            to: Int,
            listener: ValueAnimator.AnimatorUpdateListener
        ): ValueAnimator {
            return ValueAnimator.ofInt(from, to).apply {
                duration = 400
                interpolator = DecelerateInterpolator(2.0f)
                addUpdateListener(listener)
            }.also {
                it.start()
            }
        }

        /**
         * Same as the 400 ms variant, but the caller chooses the duration.
         */
        fun startIntAnimator(
            from: Int,
            to: Int,
            duration : Long,
            listener: ValueAnimator.AnimatorUpdateListener,
        ): ValueAnimator {
            return ValueAnimator.ofInt(from, to).apply {
                this.duration = duration
                interpolator = DecelerateInterpolator(2.0f)
                addUpdateListener(listener)
            }.also {
                it.start()
            }
        }

        /**
         * Only the arguments given as non-null are animated, so alpha and x can be changed
         * independently.
         */
        fun alphaAnimator(
            view: View,
            alpha: Float? = null,
            x: Float? = null,
            visibilityAfter: Int? = null,
            duration : Long = 400,
        ): ViewPropertyAnimator {
            // Stops any running property animation on the view, so the new targets replace it
            // rather than run against it.
            view.animate().cancel()

            val animation = view.animate().apply {
                if (alpha != null)
                    alpha(alpha)
                if (x != null)
                    x(x)
                // Clears a listener left by an earlier call on the same view; otherwise its
                // visibility change could fire when this animation ends.
                setListener(null)
                if (visibilityAfter != null) {
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = visibilityAfter
                        }
                    })
                }
                setDuration(duration)
                interpolator = DecelerateInterpolator(2.0f)
            }
            return animation
        }

        fun heightAnimator(
            view: View,
            viewHeight: Int,
            visibilityAfter: Int? = null,
            duration : Long = 400,
        ): ViewPropertyAnimator {
            // The height change runs as a view Animation with its own 300 ms duration and 1.4
            // interpolator. It is separate from the returned property animator, whose duration and
            // listener carry the visibilityAfter step.
            view.animation = HeightAnimation(view, viewHeight)
            view.animate().cancel()

            val animation = view.animate().apply {
                if (visibilityAfter != null) {
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = visibilityAfter
                        }
                    })
                }
                setDuration(duration)
                interpolator = DecelerateInterpolator(2.0f)
            }
            return animation
        }

        /**
         * ofArgb blends each colour channel separately, so the listener receives mixed ARGB ints
         * rather than plain numeric steps.
         */
        fun startColorAnimator(
            startColor: Int,
            endColor: Int,
            listener: ValueAnimator.AnimatorUpdateListener?
        ): ValueAnimator {
            return ValueAnimator.ofArgb(startColor, endColor).apply {
                duration = 400
                interpolator = DecelerateInterpolator(2.0f)
                addUpdateListener(listener)
            }.also {
                it.start()
            }
        }
    }

    /**
     * Moves a view's layout height from initialHeight to finalHeight, writing into the view's
     * layout params and requesting layout on each frame.
     */
    class HeightAnimation : Animation {
        /**
         * Becomes true once cancel has run.
         */
        var cancelled: Boolean = false
        var view: View
        var initialHeight: Int = 0
        var finalHeight: Int = 0
        var params: ViewGroup.LayoutParams? = null

        companion object {
            const val ANIM_TIME: Long =
                300
        }

        constructor(view: View, finalHeight: Int) {
            this.view = view
            this.finalHeight = finalHeight
            val params: ViewGroup.LayoutParams = this.view.layoutParams
            initialHeight = params.height
            // A height of zero or a negative value such as MATCH_PARENT or WRAP_CONTENT is not a
            // usable start, so the view's current laid-out height is used instead.
            if (initialHeight <= 0) {
                initialHeight = this.view.height
            }
            init()
        }

        constructor(view: View, initialHeight: Int, finalHeight: Int) {
            this.view = view
            this.initialHeight = initialHeight
            this.finalHeight = finalHeight
            init()
        }

        public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // The height is linear in the interpolated time: going from 200 to 500, a time of 0.5
            // gives 200 + 150 = 350.
            params!!.height =
                initialHeight + ((finalHeight - initialHeight) * interpolatedTime).toInt()
            view.requestLayout()
        }

        override fun cancel() {
            super.cancel()
            this.cancelled = true
        }

        /**
         * Must run after view is assigned, because it captures that view's layout params, which
         * applyTransformation then changes.
         */
        fun init() {
            this.params = view.layoutParams
            duration = ANIM_TIME
            interpolator = DecelerateInterpolator(1.4f)
        }
    }
}

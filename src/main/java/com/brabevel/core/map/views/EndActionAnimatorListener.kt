/*
 * Animator listener that reacts only to an animation's end by calling endAction when it is
 * non-null; start, repeat and cancel do nothing.
 */
package com.brabevel.core.map.views

import android.animation.Animator

class EndActionAnimatorListener(private val endAction: (() -> Unit)?): Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}

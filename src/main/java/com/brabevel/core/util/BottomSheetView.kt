/*
 * Adds bottom-sheet handling to any implementing view holder: it attaches a BottomSheetBehavior to
 * a CoordinatorLayout child and stores it in the bottomSheet model. It then drives expand and
 * collapse by animating the peek height or by setting the behavior state. A callback turns the
 * behavior's many states into a single expanded flag, which is mirrored into
 * bottomSheet.isExpanded before the onBottomSheetStateChanged hook fires. initBottomSheet, or
 * applyBottomSheetBehavior directly, must run before any other member touches bottomSheet.
 */
package com.brabevel.core.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brabevel.core.map.models.BottomSheet
import com.brabevel.core.nativecore.wrappers.Plog

interface BottomSheetView {
    companion object {
        /**
         * A behavior can only be attached when the view's layout params are CoordinatorLayout
         * params. The new behavior is installed, a relayout is requested, and
         * BottomSheetBehavior.from reads that same instance back. Any other parent yields null.
         */
        fun applyBottomSheetBehaviorToView(v: View, hideable: Boolean): BottomSheetBehavior<View>? {
            if (v.layoutParams is CoordinatorLayout.LayoutParams) {
                (v.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                    BottomSheetBehavior<View>()
                v.requestLayout()
                return BottomSheetBehavior.from(v).apply { this.isHideable = hideable }
            }

            return null
        }

        /**
         * Maps expanded to true and collapsed or hidden to false, while other states such as
         * settling or dragging are only logged. The inherited isExpanded starts as false.
         */
        abstract class BottomSheetSimpleCallback : BottomSheetBehavior.BottomSheetCallback() {
            var isExpanded = false

            @Override
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> onInternalStateChanged(true)
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> onInternalStateChanged(false)
                    else -> {
                        Plog.v("Do nothing with state change to: $newState")
                    }
                }
            }

            private fun onInternalStateChanged(isExpanded: Boolean) {
                // Fires the abstract hook only on a real change. For example, EXPANDED then
                // COLLAPSED then HIDDEN produces true, then false, with no third call.
                if (this.isExpanded != isExpanded) {
                    this.isExpanded = isExpanded
                    onStateChanged(isExpanded)
                }
            }

            @Override
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            abstract fun onStateChanged(expanded: Boolean)
        }
    }

    /**
     * Assigned by applyBottomSheetBehavior; all other members read it and assume it is already
     * set.
     */
    var bottomSheet: BottomSheet

    fun onBottomSheetSlide(
        bottomSheetView: View,
        slideOffset: Float
    ) {
    }
    fun onBottomSheetStateChanged(expanded: Boolean) {
    }
    fun onAnimationUpdate(animatedValue: Int, endValue: Int) {}
    fun onAnimationEnd(endValue: Int) {}

    /**
     * Animates peekHeight from its current value to endValue over 450 ms with a decelerating
     * curve, forwarding each frame to onAnimationUpdate.
     */
    fun animatePeekHeight(endValue: Int, onComplete: () -> Unit = { }) {
        val valueAnimator = ValueAnimator.ofInt(bottomSheet.behavior.peekHeight, endValue)

        valueAnimator.addUpdateListener { animation ->
            bottomSheet.behavior.peekHeight = animation.animatedValue as Int

            // The view is made visible only on the frame whose value equals endValue exactly,
            // normally the final frame.
            if (animation.animatedValue == endValue) {
                bottomSheet.view?.let {
                    it.visibility = View.VISIBLE
                }
            }

            onAnimationUpdate(animation.animatedValue as Int, endValue)
        }

        valueAnimator.duration = 450
        valueAnimator.interpolator = DecelerateInterpolator(2.0f)
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                onComplete()
            }

            override fun onAnimationEnd(animation: Animator) {
                // This hook runs once, after the animation ends, with the target height.
                this@BottomSheetView.onAnimationEnd(endValue)
                onComplete()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        valueAnimator.start()
    }

    /**
     * The !! throws if the view's parent is not a CoordinatorLayout. bottomSheet is assigned
     * before the callback is registered, so state changes always find the model in place.
     */
    fun applyBottomSheetBehavior(
        view: View,
        hideable: Boolean,
        peekHeight: Int,
        contentView: View?
    ) {
        view.let {

            val bottomSheetBehavior = applyBottomSheetBehaviorToView(
                it,
                hideable
            )!!

            bottomSheet = BottomSheet(bottomSheetBehavior, contentView, hideable)
            bottomSheetBehavior.addBottomSheetCallback(object : Companion.BottomSheetSimpleCallback() {
                @Override
                override fun onSlide(bottomSheetView: View, slideOffset: Float) {
                    onBottomSheetSlide(bottomSheetView, slideOffset)
                }

                @Override
                override fun onStateChanged(expanded: Boolean) {
                    // The model flag is updated before the hook runs, so the hook sees a
                    // consistent isExpanded().
                    this@BottomSheetView.bottomSheet.isExpanded = expanded
                    this@BottomSheetView.onBottomSheetStateChanged(expanded)
                }
            })

            // The peek height is set last, after the callback is listening.
            bottomSheetBehavior.peekHeight = peekHeight
        }
    }

    /**
     * From the expanded state, this zeroes the peek height and snaps to collapsed without calling
     * onComplete. Otherwise, only a hideable sheet animates its peek height down to 0. A
     * non-hideable sheet that is not expanded is left unchanged and onComplete is not called.
     */
    fun collapse(onComplete: () -> Unit = {}) {
        if(bottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED){
            bottomSheet.view?.let {
                if(bottomSheet.hideable) bottomSheet.behavior.isHideable = true
                bottomSheet.behavior.peekHeight = 0
            }
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }else if (bottomSheet.hideable) {
            bottomSheet.behavior.isHideable = true
            animatePeekHeight(0,  onComplete)
        }
    }

    fun expand() {
        bottomSheet.view?.let {
            // measure(0, 0) passes unspecified specs, giving the content's natural height, which
            // becomes the peek-height target.
            it.measure(0, 0)
            bottomSheet.behavior.isHideable = false
            // Animate to the full height once the view has been laid out
            it.post { animatePeekHeight(bottomSheet.view!!.measuredHeight) }

        } ?: run {
            // Without a content view, there is no height to animate to, so the behavior state is
            // set directly.
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun isExpandedOrPeeking(): Boolean {
        // A sheet still counts as open while any peek height remains, even if it is not expanded.
        return bottomSheet.isExpanded || bottomSheet.behavior.peekHeight > 0
    }

    fun isExpanding(): Boolean {
        // Settling while the cached flag is still false means a move toward expanded is in
        // progress.
        return !isExpanded() && bottomSheet.behavior.state == BottomSheetBehavior.STATE_SETTLING
    }

    fun isCollapsing(): Boolean {
        return isExpanded() && bottomSheet.behavior.state == BottomSheetBehavior.STATE_SETTLING
    }

    fun isExpanded(): Boolean {
        return bottomSheet.isExpanded
    }

    fun toggleExpand() {
        if(isExpanded()) collapse() else expand()
    }

    fun initBottomSheet(view: View, hideable: Boolean = true, peekHeight: Int = 0, contentView: View? = null){
        // A view not yet attached to a window has no laid-out parent, so setup is deferred to
        // Utils.doOnceOnGlobalLayoutOfView.
        if (view.isAttachedToWindow) applyBottomSheetBehavior(view, hideable, peekHeight, contentView) else Utils.doOnceOnGlobalLayoutOfView(view) {
            applyBottomSheetBehavior(view, hideable, peekHeight, contentView)
        }
    }
}

/*
 * Runs one of several group-viewer actions, chosen by kind: closing, dismissing the selected group
 * with a Dismissed event, setting the view's isScrolling flag, or paging to the neighbouring
 * group. Paging sets isScrolling and then drives a 200 ms ValueAnimator. ScrollAnimatorListener
 * turns its integer frames into horizontal scrollBy calls through a shared IntRef that holds the
 * previous frame value, and further listeners are attached for the animation's lifecycle. When the
 * last visible position is already the last group (forward) or position 0 (backward), no animation
 * runs and onCompleted fires instead.
 */
package app.peltedor.ui

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Ref
import app.peltedor.data.StoryGroupItem
import tracking.TrackingEvent
import util.LayoutDirectionUtils

internal class GroupCompletionAction(val view: CycledLeScanner, val kind: Int) : () -> Unit {

    // Kind 1 scrolls one width towards the next group, any other kind towards the previous one;
    // at the end of the list the completion callback runs instead.
    fun moveToAdjacentGroup() {
        when (kind) {
            1 -> {
                val groupItem = c_2.k0(view.peltedorGroupItems, view.selectedPeltedorGroupIndex) as StoryGroupItem?
                if (CycledLeScanner.linearLayoutManager(view).findLastVisibleItemPosition() == view.peltedorGroupItems.size - 1) {
                    view.peltedorTracker.queueItemWidget(
                        TrackingEvent.GroupComplete,
                        groupItem,
                        groupItem?.group_id,
                    )
                    view.onCompleted.invoke()
                    view.peltedorTracker.queueItemWidget(
                        TrackingEvent.LastGroupCompleted,
                        groupItem,
                        groupItem?.group_id,
                    )
                } else {
                    view.isScrolling = true

                    // Frames run from 1 to the measured width. For a 1080-pixel view, LTR scrolls
                    // a total of 1080 - 0 = +1080, while in RTL the reversed frames start from
                    // 1080 and end at 1, giving 1 - 1080 = -1079.
                    val keyframes: IntArray = (1..view.measuredWidth).toList().toIntArray()
                    if (!LayoutDirectionUtils.isLtr(view)) {
                        keyframes.reverse()
                    }

                    val animator = ValueAnimator.ofInt(*keyframes).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 200
                    }
                    val prev = Ref.IntRef()
                    // Starting next to the first frame keeps the first update from jumping: LTR
                    // begins at 0 beside frame 1, and RTL begins at the width, equal to the first
                    // reversed frame.
                    prev.element = if (LayoutDirectionUtils.isLtr(view)) 0 else view.getMeasuredWidth()
                    animator.addUpdateListener(ScrollAnimatorListener(prev, view, 0))
                    animator.addListener(AnimatorCallback(view, groupItem, 0))
                    animator.addListener(GroupAnimatorListener(view, 0))
                    animator.start()
                }
            }
            else -> {
                // Backward paging treats a last visible position of 0 as already being at the
                // first group, and completes without tracking an event.
                if (CycledLeScanner.linearLayoutManager(view).findLastVisibleItemPosition() == 0) {
                    view.onCompleted.invoke()
                } else {
                    view.isScrolling = true

                    val keyframes: IntArray = (1..view.measuredWidth).toList().toIntArray()
                    if (LayoutDirectionUtils.isLtr(view)) {
                        keyframes.reverse()
                    }

                    val animator = ValueAnimator.ofInt(*keyframes).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 200
                    }
                    val prev = Ref.IntRef()
                    // Mirrors the forward case: in LTR the frames count down from the width, so
                    // the scroll total is negative, and in RTL it is positive.
                    prev.element = if (LayoutDirectionUtils.isLtr(view)) view.getMeasuredWidth() else 0
                    animator.addUpdateListener(ScrollAnimatorListener(prev, view, 1))
                    animator.addListener(GroupAnimatorListener(view, 1))
                    animator.addListener(GroupAnimatorListener(view, 2))
                    animator.start()
                }
            }
        }
    }

    override fun invoke() {
        when (kind) {
            0 -> view.onClosed()
            1, 2 -> moveToAdjacentGroup()
            3 -> view.isScrolling = true
            4 -> view.isScrolling = false
            else -> {
                // Any kind above 4 or below 0 dismisses. With no selected item, nothing is tracked
                // and onDismissed is not called.
                val selected = c_2.k0(view.peltedorGroupItems, view.selectedPeltedorGroupIndex) as StoryGroupItem?
                if (selected != null) {
                    view.peltedorTracker.queueItemWidget(
                        TrackingEvent.Dismissed,
                        selected,
                        selected.group_id,
                    )
                    view.onDismissed.invoke()
                }
            }
        }
    }
}

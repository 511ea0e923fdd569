/*
 * Snaps a horizontal RecyclerView one page at a time so that the chosen item lines up with the
 * start edge instead of the center. findSnapView picks the item to rest on, and
 * calculateDistanceToFinalSnap turns that item into a scroll offset. findTargetSnapPosition uses
 * the same pick to move one item per fling. A horizontal OrientationHelper is built on first use
 * and then reused, so it assumes a single horizontal layout manager.
 */
package com.brabevel.core.map.helpers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

class AlignStartPagerSnapHelper : PagerSnapHelper() {

    /**
     * Created from the first layout manager seen, then cached for later calls.
     */
    private var orientationHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? =
        IntArray(2).apply {
            val helper = orientationHelper ?: OrientationHelper.createHorizontalHelper(layoutManager).also { orientationHelper = it }
            // In left-to-right layouts the offset is the item's decorated start minus the padded
            // start, so a start of 40 with 16 padding scrolls 24. Right-to-left layouts align the
            // end edges instead, and the vertical slot keeps the zero of the new array.
            if (targetView.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                this[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
                this[1] = 0
            } else {
                this[0] = helper.getDecoratedEnd(targetView) - helper.endAfterPadding
            }
        }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val linearLayoutManager = layoutManager as LinearLayoutManager

        val helper = orientationHelper ?: OrientationHelper.createHorizontalHelper(layoutManager).also { orientationHelper = it }

        // Position of the first visible item, or -1 when nothing is laid out, in which case no
        // snap view is returned.
        val childCount: Int = linearLayoutManager.findFirstVisibleItemPosition()
        val lastCompletelyVisibleItemPosition: Int = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount: Int = linearLayoutManager.itemCount - 1

        var view: View?
        if (childCount != -1) {
            view = linearLayoutManager.findViewByPosition(childCount)
            // Less than half of the first visible item is shown, so snap to the next one
            if (helper.getDecoratedEnd(view) < helper.getDecoratedMeasurement(view) / 2) {
                // For example, with items 300 wide, an end edge at 120 is under 150, so the next
                // position is chosen.
                view = linearLayoutManager.findViewByPosition(childCount + 1)
            } else if (lastCompletelyVisibleItemPosition == itemCount) {
                view = linearLayoutManager.findViewByPosition(itemCount)
            }
        } else
            view = null

        return view
    }


    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val centerView: View? = this.findSnapView(layoutManager)

        return centerView?.let {
            val position = layoutManager.getPosition(it)
            // A negative velocityX steps back in left-to-right layouts and forward in
            // right-to-left ones, and zero velocity steps forward. At position 3, a velocity of
            // -500 gives 2 in left-to-right and 4 in right-to-left.
            val targetPosition = if (it.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                if (velocityX < 0) position - 1 else position + 1
            } else {
                if (velocityX > 0) position - 1 else position + 1
            }

            // Clamped into 0..itemCount-1, so from the last of 5 items a forward fling gives 4.
            // The result is -1 when there is no snap view.
            if (targetPosition < 0) 0
            else if (targetPosition > layoutManager.itemCount - 1) layoutManager.itemCount - 1
            else targetPosition
        } ?: -1
    }
}

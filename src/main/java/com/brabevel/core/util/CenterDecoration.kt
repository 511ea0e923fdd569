package com.brabevel.core.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the first and last items of a horizontal list so that either can sit in the middle, with
 * [spacing] pixels between items.
 */
class CenterDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val itemWidth = if (view.width > 0) view.width else view.layoutParams?.width?.coerceAtLeast(0) ?: 0
        val edge = ((parent.width - itemWidth) / 2).coerceAtLeast(0)
        outRect.left = if (position == 0) edge else spacing / 2
        outRect.right = if (position == count - 1) edge else spacing / 2
    }
}

package com.brabevel.core.util

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest to the middle of the list into the middle.
 */
class CenterSnapHelper : LinearSnapHelper() {

    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Brings the item at position into view, smoothly or at once; the snap then centres it. A
     * missing position or an unattached helper does nothing.
     */
    fun scrollTo(position: Int, smooth: Boolean) {
        val list = recyclerView ?: return
        if (position == RecyclerView.NO_POSITION) return
        if (smooth) list.smoothScrollToPosition(position) else list.scrollToPosition(position)
    }
}

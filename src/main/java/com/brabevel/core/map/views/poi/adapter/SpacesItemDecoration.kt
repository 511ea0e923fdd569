/*
 * Resizes each grid child rather than setting offsets: outRect stays untouched and the child's
 * width becomes half the RecyclerView width minus 4 dp.
 */
package com.brabevel.core.map.views.poi.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SpacesItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val density = view.resources.displayMetrics.density
        // Example: a 1080 px parent at density 3 gives 540 - 12 = 528 px. The cast below needs
        // children laid out by a GridLayoutManager.
        val left = parent.width / 2 - (4 * density).toInt()
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        lp.width = left
    }
}

/*
 * Hides the search view in a task posted to the search bar layout. It marks a reopen as pending,
 * drops the peek height to zero when a bottom sheet exists, and collapses the fragment.
 */
package com.brabevel.core.map.views.search

import android.view.View

internal class HideSearchAction constructor(
    private val fragment: SearchFragment,
    private val visible: Boolean
) : () -> Boolean? {

    override fun invoke(): Boolean? {
        // Returns the post result, or null when there is no binding or bar layout; in that case
        // nothing is hidden.
        return fragment.searchBinding?.searchViewBarLayout?.post {
            fragment.view?.visibility = View.GONE
            fragment.pendingSearchReopen = true
            val bottomSheet = fragment.bottomSheet
            if (bottomSheet != null) {
                fragment.animatePeekHeight(0)
            }

            if (visible) {
                val ptrMapWidget = fragment.ptrMapWidget?.get()
                if (ptrMapWidget != null) {
                    ptrMapWidget.setComponentContainerBottomMargin(0)
                }
            }

            fragment.collapse()
        }
    }
}

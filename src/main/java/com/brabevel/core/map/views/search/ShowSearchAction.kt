/*
 * Shows the search view in a task posted to its root view. The task clears the pending-reopen
 * flag, makes the view visible and sets the bottom sheet peek height.
 */
package com.brabevel.core.map.views.search

import android.view.View
import com.brabevel.core.map.models.PTRSearchLayoutState

internal class ShowSearchAction constructor(
    private val fragment: SearchFragment
) : () -> Boolean? {

    override fun invoke(): Boolean? {
        return fragment.searchBinding?.rootView?.post {
            fragment.apply {
                val binding = searchBinding ?: return@post

                pendingSearchReopen = false
                view?.visibility = View.VISIBLE

                // In the CategoryPois state the peek matches the carousel's measured height;
                // otherwise the fragment recomputes it.
                if (getLayoutState() == PTRSearchLayoutState.CategoryPois)
                    animatePeekHeight(
                        binding.poiDetailsCarouselView.measuredHeight
                    )
                else
                    updateBottomSheetPeekHeight()
            }
        }
    }
}

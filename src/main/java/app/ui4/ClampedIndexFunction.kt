package app.ui4

import app.layoutinfo.LayoutInfo
import app.layoutinfo.ScanConfig
import app.lists.ListLayoutResult
import app.util.ComposeResources

/**
 * `(layoutInfo, startIndex, targetIndex)` → the target index kept within one step of the start
 * index and within the list's items.
 */
object ClampedIndexFunction : Function3<LayoutInfo, Int, Int, Int> {
    override fun invoke(pagerState: LayoutInfo, requestedPage: Int, offset: Int): Int {
        // The target moves at most one step from the start, then stays inside 0..last. For
        // example, start 5, target 9 and 6 items give 5.
        val basePage = ComposeResources.clampInt(offset, requestedPage - 1, requestedPage + 1)
        val last = ((pagerState as ScanConfig).listState.layoutInfo() as ListLayoutResult).totalItemsCount - 1
        return ComposeResources.clampInt(basePage, 0, last)
    }
}

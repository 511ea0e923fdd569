/*
 * Applies a new search query: stores it in the UI state, resets the view model's paging fields
 * when it differs from the last query, submits it to the search store, and scrolls to the top only
 * on a change. The call suspends while scrolling.
 */
package app.organization

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Coroutine for query update operation.
 */
class QueryUpdateCoroutine(
    private val viewModel: EventGuestViewModel,
    private val listState: LazyListState,
    private val queryState: MutableState<String>
) {
    /**
     * Updates query state and scrolls the list back to the top if the query has changed.
     */
    suspend operator fun invoke(query: String) {
        queryState.value = query

        // queryState was just set, so this compares the incoming query with
        // viewModel.currentQuery. On a change, paging restarts at page 0 with more results
        // expected. In both cases enabled is set and isLoading is cleared.
        val queryChanged =
            if (viewModel.currentQuery != queryState.value) {
                viewModel.currentQuery = query
                viewModel.pageIndex = 0
                viewModel.enabled = true
                viewModel.isLoading = false
                viewModel.hasMore = true
                true
            } else {
                viewModel.enabled = true
                viewModel.isLoading = false
                false
            }

        // A zero-length query is submitted as null, and any other text is passed unchanged.
        viewModel.searchStore.submit(
            queryState.value.takeIf { it.length > 0 }
        )
        // An unchanged query leaves the scroll position where it was.
        if (queryChanged) {
            listState.scrollToItem(0)
        }
    }
}

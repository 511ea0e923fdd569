/*
 * Stores the new search query. When the query is non-empty, it also sends it to the masquerade
 * view model's update flow and scrolls the list back to the first item.
 */
package app.participants

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class QueryUpdater(
    private val listState: LazyListState,
    private val stateHolder: MutableState<String>
) : suspend (String) -> Unit {

    override suspend fun invoke(query: String) {
        stateHolder.value = query
        // An empty query is still stored but triggers no request and no scroll.
        val result = stateHolder.value
            .takeIf { it.isNotEmpty() }
        if (result != null) {
            MasqueradeScreen.viewModel.updateFlow.request(result)
        }
        if (result != null) {
            listState.scrollToItem(0)
        }
    }
}

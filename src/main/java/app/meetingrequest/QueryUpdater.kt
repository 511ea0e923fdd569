/*
 * Search-box handler. The new query is always written to queryState, but only a query that differs
 * from viewModel.searchQuery updates the view model, resets searchState to NoDataAvailable,
 * submits the query and calls z.g0_2.l with 0.
 */
package app.meetingrequest

import androidx.compose.runtime.MutableState
import com.galnotro.connectivity_library.utils.RepositoryDataState

class QueryUpdater(
    private val viewModel: BilateralMeetingViewModel,
    private val repository: z.g0_2,
    private val queryState: MutableState<String>
) : suspend (String) -> Unit {
    override suspend operator fun invoke(query: String) {
        queryState.value = query
        if (viewModel.searchQuery != queryState.value) {
            viewModel.searchQuery = queryState.value
            viewModel.isSearchRequested = true
            viewModel.searchState.setValue(RepositoryDataState.NoDataAvailable)
            if (viewModel.isSearchRequested) {
                viewModel.searchQueries.submit(viewModel.searchQuery)
            }
            z.g0_2.l(repository, 0)
        }
    }
}

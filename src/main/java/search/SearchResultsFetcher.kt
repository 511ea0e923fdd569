/*
 * Requests search suggestions for the event and keyword, then emits one state. That state is data
 * parsed from a non-blank body, NoDataAvailable for a blank or missing body, or GotError holding
 * an unsuccessful response.
 */
package search

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import kotlinx.coroutines.flow.FlowCollector

class SearchResultsFetcher(
    private val repository: SearchViewModel,
    private val keyword: String?,
) {
    suspend fun collect(collector: FlowCollector<RepositoryDataState<*>>) {
        val response = ConnectivityClient.getApiService().getSearchSuggestions(
            repository.getEventId(),
            keyword
        )
        val state = if (response.isSuccessful) {
            val count = response.headers()["x-count"]?.toIntOrNull() ?: 0
            // Only a non-blank keyword is tracked, with the x-count value or 0. For example,
            // header "12" and keyword "expo" track (12, "expo"), while a blank keyword tracks
            // nothing.
            keyword?.takeUnless { it.isBlank() }
                ?.let { SearchViewModel.trackSearch(repository, count, it) }
            val body = response.body()
            if (!body.isNullOrBlank()) {
                RepositoryDataState.HaveData(
                    Search.fromString(body)
                )
            } else {
                RepositoryDataState.NoDataAvailable
            }
        } else {
            RepositoryDataState.GotError(response = response)
        }
        collector.emit(state)
    }
}

package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import kotlinx.coroutines.flow.FlowCollector

/**
 * The events search behind the events screen's search field (SearchLambda): the forum's event
 * search for [searchTerm], as the search part's fetcher reads its replies.
 */
class SearchResultsFetcher(
    private val searchTerm: String,
) : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        val response = ConnectivityClient.getApiService().searchEvents(searchTerm)
        val body = response.body()
        val state = if (!response.isSuccessful) {
            RepositoryDataState.GotError(response = response)
        } else if (body.isNullOrBlank()) {
            RepositoryDataState.NoDataAvailable
        } else {
            RepositoryDataState.HaveData(Search.fromString(body))
        }
        collector.emit(state)
    }
}

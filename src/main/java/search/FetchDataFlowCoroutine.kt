/*
 * Fetches the most popular sessions for the view model's current event and emits exactly one
 * RepositoryDataState.
 */
package search

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class FetchDataFlowCoroutine(
    private val repository: SearchViewModel
) {
    suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        val response = ConnectivityClient.getApiService()
            .getMostPopularSessions(repository.getEventId())
        val sessions = if (response.isSuccessful) response.body() else null
        // A failed response, a null body and an empty list all emit NoDataAvailable; only a
        // non-empty body emits HaveData. A thrown network exception is not caught here and reaches
        // the caller.
        if (sessions.isNullOrEmpty()) collector.emit(RepositoryDataState.NoDataAvailable) else
            collector.emit(RepositoryDataState.HaveData(sessions))

    }
}

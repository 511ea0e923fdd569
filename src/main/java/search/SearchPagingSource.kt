package search

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class SearchPagingSource(
    private val repository: SearchViewModel,
    scope: CoroutineScope,
    handler: KeywordHandler
) : SearchResultsState(scope, handler) {

    override suspend fun fetch(query: String): Response<String> {
        // Page size is fixed at 20, and "from" carries the inherited page value as text.
        val response = ConnectivityClient.getApiService().searchSessions(
            repository.getEventId(), mapOf(
                "query" to query,
                "timezone" to repository.lastTerm,
                "from" to page.toString(),
                "size" to "20",
                "affiliated" to "false"
            )
        )
        // A missing or non-numeric X-Count header gives 0, so countState is posted on every call,
        // failed responses included (posted: this runs on the IO dispatcher).
        val count = try {
            response.headers()["X-Count"]?.toInt()
        } catch (e: Exception) {
           null
        } ?: 0
        countState.postValue(count)
        return response
    }

}

/*
 * Fetches one page of organization results for the current event, twenty per request with the
 * inherited page value as from. It posts the X-Count header total to countState and returns the
 * raw response.
 */
package search

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope

class SearchPager(
    private val repository: SearchViewModel,
    scope: CoroutineScope,
    keywordHandler: KeywordHandler,
) : SearchResultsState(scope, keywordHandler) {
    override suspend fun fetch(
        value: String,
    ): Any? {
        val response = ConnectivityClient.getApiService().searchOrganizations(
            repository.getEventId(),
            hashMapOf(
                "query" to value,
                "from" to page.toString(),
                "size" to "20",
            )
        )
        // An absent or unparsable header counts as 0.
        val total = try {
            response.headers()["X-Count"]?.toInt()
        } catch (_: Exception) {
            null
        } ?: 0
        countState.postValue(total)
        return response
    }
}

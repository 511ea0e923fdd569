/*
 * Fetches one page of participant-tier member results for the current event, twenty per request
 * with the inherited page value as the from parameter. It posts the X-Count header total to
 * countState and returns the raw response.
 */
package search

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope

class MemberSearchPager(
    private val repository: SearchViewModel,
    scope: CoroutineScope,
    keywordHandler: KeywordHandler,
) : SearchResultsState(scope, keywordHandler) {
    override suspend fun fetch(
        value: String,
    ): Any? {
        val response = ConnectivityClient.getApiService().searchMembers(
            repository.getEventId(),
            hashMapOf(
                "query" to value,
                "from" to page.toString(),
                "size" to "20",
                "tier" to "Participant",
            )
        )
        // A missing or non-numeric header gives 0, so the count never stays unset.
        val total = try {
            response.headers()["X-Count"]?.toInt()
        } catch (_: Exception) {
            null
        } ?: 0
        countState.postValue(total)
        return response
    }
}

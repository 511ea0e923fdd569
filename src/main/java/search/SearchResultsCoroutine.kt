/*
 * Runs one search through SearchResultsState.fetch and reports the hit count to onLoaded when the
 * response succeeds. It then emits HaveData with the parsed documents, or NoDataAvailable.
 */
package search

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class SearchResultsCoroutine(
    private val repository: SearchResultsState,
    private val query: String,
    private val onLoaded: Function2<Int, String, Unit>?
) {
    suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        val response = repository.fetch(query) as Response<*>
        if (response.isSuccessful) {
            // Retrofit header lookup ignores case, so this reads the X-Count header; a missing or
            // non-numeric value reports 0. A failed response skips onLoaded entirely.
            val count = response.headers()["x-count"]?.toIntOrNull() ?: 0
            onLoaded?.invoke(count, query)
        }
        val successResponse = if (response.isSuccessful) response.body() as String? else null
        // A failed response passes null to Search.fromString. Entries whose document is not a
        // Search.Object.Document are dropped, so a result holding only other types emits
        // NoDataAvailable.
        val dataList = Search.fromString(successResponse)?.data?.map {
            it.document
        }?.filterIsInstance<Search.Object.Document>()
        val newData = if (dataList.isNullOrEmpty()) RepositoryDataState.NoDataAvailable
        else RepositoryDataState.HaveData(dataList)
        collector.emit(newData)
    }
}

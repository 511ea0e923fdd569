package search

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * Builds the search flow: `kind == 0` loads results for a keyword, any other
 * value runs the view model's loader. Errors are emitted as
 * [RepositoryDataState.GotError] and the work runs on [Dispatchers.IO].
 */
class SearchFlowFactory(
    private val kind: Int,
    private val repository: SearchViewModel,
) : (String?) -> Flow<RepositoryDataState<*>> {
    /**
     * catch sits before flowOn, so error mapping also runs on IO; it handles upstream failures,
     * not collector ones.
     */
    fun create(keyword: String?): Flow<RepositoryDataState<*>> = when (kind) {
        // A new fetcher is built on every collection, so each collect repeats the request.
        0 -> flow<RepositoryDataState<*>> { SearchResultsFetcher(repository, keyword).collect(this) }
        else -> flow<RepositoryDataState<*>> { FetchDataFlowCoroutine(repository).invoke(this) }
    }.catch { mapSearchError(it) }.flowOn(Dispatchers.IO)

    /** The view model's flows request with a keyword (the trending flow ignores it). */
    override fun invoke(keyword: String?) = create(keyword)
}

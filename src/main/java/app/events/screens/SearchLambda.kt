package app.events.screens

import com.galnotro.connectivity_library.utils.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import app.flow2.i0_2

/**
 * fetcherIndex 0 looks up by id through the repository. Any other value runs the search fetcher
 * instead.
 */
class SearchLambda(
    private val viewModel: EventViewModel2,
    private val fetcherIndex: Int,
) : (String) -> Flow<*> {

    override fun invoke(searchTerm: String): Flow<*> {
        return when (fetcherIndex) {
            0 -> Repository.request(ApiCallCoroutine(searchTerm))
                .onStart(EventLookupStart())
            else -> flow(SearchResultsFetcher(searchTerm))
                .onCompletion(SearchLoadingEnd())
                .onStart(SearchStart())
                .flowOn(i0_2.a)
        }
    }
}

package search

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.flow2.i0_2

/**
 * Runs the search only when more results exist and no load is running; otherwise the collector
 * receives nothing.
 */
private suspend fun FlowCollector<RepositoryDataState<*>>.ErrorCatchingFlow(
    searchKey: String,
    search: SearchResultsState,
    action: suspend (String) -> RepositoryDataState,) {
    (if(search.hasMore && !search.loading){
        search.loading = true
        flow {SearchResultsCoroutine(search, searchKey, action).invoke(this)}
            .flowOn(i0_2.b)
            .catch(action = {emitGotError(it)})
            .also{search.loading = false}
    } else emptyFlow()).collect(this)
}

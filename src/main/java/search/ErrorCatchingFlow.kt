/*
 * Runs one paged search step as a flow. If the state has more results and no load is in progress,
 * it marks loading and runs SearchResultsCoroutine on the IO dispatcher. Any thrown error becomes
 * a GotError emission, and loading is cleared on completion; otherwise the flow emits nothing. The
 * class exposes this as a suspend function of collector and search key.
 */
package search

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

private suspend fun FlowCollector<RepositoryDataState<*>>.ErrorCatchingFlow(
    searchKey: String,
    search: SearchResultsState,
    action: Function2<Int, String, Unit>?,) {
    (if(search.hasMore && !search.loading){
        // Set before collection starts, so another call made meanwhile sees loading and collects
        // an empty flow.
        search.loading = true
        flow {SearchResultsCoroutine(search, searchKey, action).invoke(this)}
            .flowOn(Dispatchers.IO)
            .catch(action = {emitGotError(it)})
            .onCompletion{search.loading = false}
    } else emptyFlow()).collect(this)
}

/** The search state's transform of each term (the base class builds it as a class). */
class ErrorCatchingFlow(
    private val search: SearchResultsState,
    private val action: Function2<Int, String, Unit>?,
) : suspend (FlowCollector<RepositoryDataState<*>>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>, searchKey: String) =
        collector.ErrorCatchingFlow(searchKey, search, action)
}

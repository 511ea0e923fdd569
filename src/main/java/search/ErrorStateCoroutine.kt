/*
 * Emits a caught Throwable into a flow as RepositoryDataState.GotError, so collectors receive the
 * failure as an ordinary state value.
 */
package search

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateCoroutine {
    suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>, error: Throwable) {
        collector.emit(RepositoryDataState.GotError(error))
    }
}

/*
 * Sends RepositoryDataState.Loading to the wrapped flow collector; emitLoading suspends, so it
 * must run inside a coroutine.
 */
package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateEmitter(private val flowCollector: FlowCollector<RepositoryDataState<*>>) {
    suspend fun emitLoading() = flowCollector.emit(RepositoryDataState.Loading)
}

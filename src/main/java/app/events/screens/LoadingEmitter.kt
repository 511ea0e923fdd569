/*
 * Emits a single Loading state to the collector; when passed to onStart, collectors receive
 * Loading before any repository result.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingEmitter<T> : suspend (FlowCollector<RepositoryDataState<T>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<T>>) {
        collector.emit(RepositoryDataState.Loading)
    }
}

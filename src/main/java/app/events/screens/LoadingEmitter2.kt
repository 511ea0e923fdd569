/*
 * Emits the single Loading state into the collector it is handed, for any element type T, holding
 * no state.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingEmitter2<T>() : suspend (FlowCollector<RepositoryDataState<T>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<T>>) {
        collector.emit(RepositoryDataState.Loading)
    }
}

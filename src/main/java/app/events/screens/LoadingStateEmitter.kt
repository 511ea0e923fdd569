/*
 * Emits RepositoryDataState.Loading to the stored collector once per emitLoading() call,
 * suspending while the collector handles it.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateEmitter(
    private val collector: FlowCollector<RepositoryDataState<*>>
) {
    suspend fun emitLoading() {
        collector.emit(RepositoryDataState.Loading)
    }
}

/*
 * Sends RepositoryDataState.Loading to the wrapped collector, suspending until that collector has
 * handled it.
 */
package app.bravivan

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateEmitter(private val collector: FlowCollector<RepositoryDataState<*>>) {
    suspend fun emitLoading() {
        collector.emit(RepositoryDataState.Loading)
    }
}

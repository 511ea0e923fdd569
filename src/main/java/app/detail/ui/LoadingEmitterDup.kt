/*
 * Emits the Loading state to the given collector, suspending until the collector takes it.
 */
package app.detail.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun LoadingEmitterDup(collector: FlowCollector<RepositoryDataState<*>>) {
    collector.emit(RepositoryDataState.Loading)
}

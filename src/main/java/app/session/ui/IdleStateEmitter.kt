/*
 * Emits the Idle state to the collector, typically before any work starts.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun IdleStateEmitter(collector: FlowCollector<RepositoryDataState<*>>) {
    collector.emit(RepositoryDataState.Idle)
}

/*
 * Emits a GotError state with the fixed message "Unknown/Unhandled action" to the collector.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun ErrorStateEmitter(collector: FlowCollector<RepositoryDataState<*>>) {
    collector.emit(RepositoryDataState.GotError(message = "Unknown/Unhandled action"))
}

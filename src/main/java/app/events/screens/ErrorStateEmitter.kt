/*
 * Emits RepositoryDataState.GotError to a fixed collector, taking the cause per call, so one
 * instance can report different failures.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateEmitter(
    private val collector: FlowCollector<RepositoryDataState<*>>
) {
    suspend fun emitError(cause: Throwable) {
        collector.emit(
            RepositoryDataState.GotError(cause)
        )
    }
}

/*
 * Emits RepositoryDataState.GotError, carrying the cause fixed at construction, to the stored
 * collector; each emitError() call emits it once more.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class ErrorEmitter(
    private val collector: FlowCollector<RepositoryDataState<*>>,
    private val cause: Throwable
) {
    suspend fun emitError() {
        collector.emit(
            RepositoryDataState.GotError(cause)
        )
    }
}

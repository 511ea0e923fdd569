/*
 * Wraps the given throwable in a GotError state and emits it, suspending until the collector takes
 * it.
 */
package app.detail.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun ErrorEmitter(collector: FlowCollector<RepositoryDataState<*>>, error: Throwable) {
    collector.emit(RepositoryDataState.GotError(error))
}

/*
 * Wraps whatever Throwable it receives in GotError and emits that single state into the collector
 * it is given.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class GotErrorEmitter<T>() : suspend (FlowCollector<RepositoryDataState<T>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<T>>, error: Throwable) {
        collector.emit(RepositoryDataState.GotError(error))
    }
}

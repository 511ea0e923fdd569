/*
 * Suspending action that emits RepositoryDataState.Loading to the given collector, so a flow can
 * signal loading before any data.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingEmitter : suspend (FlowCollector<RepositoryDataState<out Any?>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<out Any?>?>) {
        collector.emit(RepositoryDataState.Loading)
    }
}

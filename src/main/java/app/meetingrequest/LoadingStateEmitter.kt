/*
 * Emits RepositoryDataState.Loading once. Both request flows pass it to onStart, so Loading comes
 * before any value from the request.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateEmitter : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        collector.emit(RepositoryDataState.Loading)
    }
}

package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Loading state and returns; the collector decides what follows.
 */
class LoadingEmitter : suspend (FlowCollector<RepositoryDataState<out Any>>) -> Unit {
    override suspend fun invoke(emitter: FlowCollector<RepositoryDataState<out Any>>) {
        emitter.emit(RepositoryDataState.Loading)
    }
}

/*
 * Emits one NoDataAvailable. ProgrammeFetchFlow uses it when the main list has no more results or
 * is already loading.
 */
package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class NoDataEmitter : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    override suspend fun invoke(emitter: FlowCollector<RepositoryDataState<*>>) {
        emitter.emit(RepositoryDataState.NoDataAvailable)
    }
}

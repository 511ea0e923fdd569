/*
 * Flow-builder body that emits exactly one RepositoryDataState.Loading to its collector and then
 * returns.
 */
package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingEmitter : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    override suspend fun invoke(emitter: FlowCollector<RepositoryDataState<*>>) {
        emitter.emit(RepositoryDataState.Loading)
    }
}

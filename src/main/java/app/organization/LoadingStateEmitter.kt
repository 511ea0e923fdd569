/*
 * A suspend step that emits the single value RepositoryDataState.Loading into the collector it is
 * given and then returns.
 */
package app.organization

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateEmitter :
    suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        collector.emit(value = RepositoryDataState.Loading)
    }
}

/*
 * Serves as a flow-builder body that emits RepositoryDataState.Loading once to the given collector
 * and then returns.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateFlowLambda : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        collector.emit(RepositoryDataState.Loading)
    }
}

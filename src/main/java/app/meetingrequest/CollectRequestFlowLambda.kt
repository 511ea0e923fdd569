/*
 * Serves as the body of a flow builder: when the builder runs, it collects the source flow through
 * a StateMappingCollector with index 0, so each state goes through that handler before it reaches
 * the builder's collector.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectRequestFlowLambda(
    val source: Flow<RepositoryDataState<*>>,
    val viewModel: BilateralMeetingViewModel
) : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        val mapper = StateMappingCollector(collector, viewModel, 0)
        source.collect(mapper)
    }
}

/*
 * Collects the repository state flow into the downstream collector handed to invoke, passing every
 * value through a StateMappingCollector built with the view model and 2.
 */
package app.meetingrequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galnotro.connectivity_library.utils.RepositoryDataState

/** Collects [flow] into a [RequestCollector] that forwards to the receiving collector. */
class CollectRequestsFlow(
    private val flow: Flow<RepositoryDataState<*>>,
    private val viewModel: BilateralMeetingViewModel
) : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        // collect suspends until upstream completes, and any exception it raises propagates out of
        // invoke.
        flow.collect(StateMappingCollector(collector, viewModel, 2))
    }
}

/*
 * Body for a flow builder. It collects the given flow and sends every value to a
 * StateMappingCollector built from the outer collector, the view model and kind 3.
 * RequestFlowMapper uses it.
 */
package app.meetingrequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galnotro.connectivity_library.utils.RepositoryDataState

class RepositoryFlowCollector(
    private val flow: Flow<RepositoryDataState<*>>,
    private val viewModel: BilateralMeetingViewModel
) : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        flow.collect(StateMappingCollector(collector, viewModel, 3))
    }
}

package app.meetingrequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepositoryFlowCollector(
    private val flow: Flow<Any>,
    private val viewModel: BilateralMeetingViewModel
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any>) {
        // Every upstream value passes through StateMappingCollector before reaching the collector.
        // This suspends until the flow completes.
        flow.collect(StateMappingCollector(collector, viewModel, 3))
    }
}

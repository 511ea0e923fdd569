package app.meetingrequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [flow] into a [RequestCollector] that forwards to the receiving collector. */
class CollectRequestsFlow(
    private val flow: Flow<*>,
    private val viewModel: CreateMeetingRequestViewModel
) : suspend (FlowCollector<*>) -> Unit {

    /**
     * Each value of flow goes through a RequestCollector built with variant 2, and this returns
     * only when flow completes.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        flow.collect(RequestCollector(collector, viewModel, 2))
    }
}

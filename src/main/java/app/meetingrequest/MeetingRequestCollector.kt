package app.meetingrequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards every value of the source flow to a collector that also updates the view model.
internal class MeetingRequestCollector(
    private val source: Flow<Any?>,
    private val viewModel: CreateMeetingRequestViewModel,
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Every value passes through RequestResultCollector before reaching collector. Completion and
     * exceptions of source reach the caller.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        source.collect(RequestResultCollector(collector, viewModel, 1))
    }
}

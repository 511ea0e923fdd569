package app.meetingrequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galnotro.connectivity_library.utils.RepositoryDataState

// Forwards every value of the source flow to a collector that also updates the view model.
internal class MeetingRequestCollector(
    private val source: Flow<RepositoryDataState<*>>,
    private val viewModel: BilateralMeetingViewModel,
) : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    /**
     * Every value passes through RequestResultCollector before reaching collector. Completion and
     * exceptions of source reach the caller.
     */
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        source.collect(StateMappingCollector(collector, viewModel, 1))
    }
}

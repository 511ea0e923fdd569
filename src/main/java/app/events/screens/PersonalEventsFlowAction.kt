package app.events.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * The start of the personal events load (LoadEventsCoroutine): the events screen's state shows
 * loading until the load's result is published.
 */
class PersonalEventsFlowAction(
    private val viewModel: EventViewModel,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.dataState.value = LoadingState.INSTANCE
    }
}

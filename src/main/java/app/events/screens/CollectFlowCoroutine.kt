package app.events.screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Runs the event flow on the IO dispatcher and collects it; failures go to the view model.
 */
suspend fun collectFlow(
    eventId: String,
    viewModel: EventsViewModel
) {
    // onStart loads local data before fetchEvent runs. flowOn moves everything above it onto IO.
    // catch passes only the event id on, and the flow ends there. collect() just drives the flow.
    flow { emit(fetchEvent(eventId)) }
        .onStart { viewModel.fetchLocalEventWithFlags() }
        .catch { viewModel.handleEventError(eventId) }
        .flowOn(Dispatchers.IO)
        .collect()
}

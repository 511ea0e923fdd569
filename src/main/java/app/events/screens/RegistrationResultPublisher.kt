package app.events.screens

import kotlinx.coroutines.CoroutineScope

class RegistrationResultPublisher(
    private val viewModel: EventViewModel2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing without a data job; a null result becomes an "Unknown error" state.
        val job = viewModel.dataJob ?: return
        val errorState = viewModel.errorState
        val result = job.s() as EventsUiState?
        errorState.l(result ?: ErrorState("Unknown error", Throwable("Unknown error")))
    }
}

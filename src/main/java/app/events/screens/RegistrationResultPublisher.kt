package app.events.screens

import kotlinx.coroutines.CoroutineScope

class RegistrationResultPublisher(
    private val viewModel: EventViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing without the initial load's job; a null result becomes an "Unknown error" state.
        val job = viewModel.initJob ?: return
        val uiState = viewModel.dataState
        val result = job.await() as Result?
        uiState.value = result ?: ErrorState("Unknown error", Throwable("Unknown error"))
    }
}

/*
 * Submits a registration for the event id taken from repository through the connectivity API. It
 * then runs onSuccess or onError, depending on whether the result's isSuccessful flag is true.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CheckConnectionCoroutine(
    private val repository: EventDetailsViewModel,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val apiService = ConnectivityClient.getApiService()
        val result = apiService.submitRegistration(repository.getEventId())
        val success = result.isSuccessful
        if (success) {
            // Both callbacks are launched in the given scope on Dispatchers.Main, so invoke
            // returns without waiting for them to run.
            scope.launch(Dispatchers.Main) { onSuccess() }
        } else {
            // Handle error
            scope.launch(Dispatchers.Main) { onError() }
        }
    }
}

package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FetchWithCallbacks(
    private val label: EventDetailsViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) {
    suspend fun fetch(scope: CoroutineScope) {

        val ai       = ConnectivityClient.getApiService()
        // The cancel branch's request: the event's registration is cancelled (the one-argument call
        // by event id that ApiInterface has).
        val response = ai.cancelRegistration(label.getEventId())


        // An exception thrown by addFlag escapes fetch and fires neither callback.
        if (response.isSuccessful) {
            // Callbacks run on Main in scope; fetch returns without waiting for them.
            scope.launch(Dispatchers.Main) { onSuccess() }
        } else {

            scope.launch(Dispatchers.Main) { onFailure() }
        }
    }
}

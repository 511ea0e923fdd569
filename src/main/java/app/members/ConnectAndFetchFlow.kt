package app.members

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ShortlistViewModel.connectAndFetchFlow(
    participantKey: String,
    isConnected: Boolean,
    isConnectedDefault: Boolean,
    onSuccess: () -> Unit,
    scope: CoroutineScope
) {
    (
        if (!isConnected) {
            // The reload is launched without waiting for it, so it can finish before or after
            // updateFlag returns.
            scope.launch(Dispatchers.Main) {
                loadParticipant(participantKey)
            }
            // Runs in the caller's context. onSuccess fires only on a successful response; a
            // failed response gets no callback.
            ConnectivityClient.getApiService().updateFlag(participantKey, isConnected).also {
                if (it.isSuccessful) {
                    scope.launch(Dispatchers.Main) {
                        onSuccess()
                    }
                }
            }
        } else {
            // Without an existing flag it is created with addFlag, otherwise updated. Only connect
            // paths refresh connections, after onSuccess.
            if (!isConnectedDefault) {
                ConnectivityClient.getApiService().addFlag(participantKey, isConnected).also {
                    if (it.isSuccessful) {
                        scope.launch(Dispatchers.Main) {
                            onSuccess()
                            refreshConnections()
                        }
                    }
                }
            } else {
                ConnectivityClient.getApiService().updateFlag(participantKey, isConnected).also {
                    if (it.isSuccessful) {
                        scope.launch(Dispatchers.Main) {
                            onSuccess()
                            refreshConnections()
                        }
                    }
                }
            }
        }
        )
}

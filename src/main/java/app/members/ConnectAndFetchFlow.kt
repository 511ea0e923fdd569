package app.members

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The participant profile's shortlist answer (ParticipantMembersLoader launches it): [shortlist] is the
 * state asked for, [hasFlag] whether the user already follows the participant.
 */
class ConnectAndFetchFlow(
    private val shortlist: Boolean,
    private val hasFlag: Boolean,
    private val participantId: String,
    private val onSuccess: () -> Unit,
    private val viewModel: ShortlistViewModel,
    unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.connectAndFetchFlow(participantId, shortlist, hasFlag, onSuccess, scope)
}

suspend fun ShortlistViewModel.connectAndFetchFlow(
    participantKey: String,
    isConnected: Boolean,
    isConnectedDefault: Boolean,
    onSuccess: () -> Unit,
    scope: CoroutineScope
) {
    (
        if (!isConnected) {
            // The participant leaves the loaded shortlist, which is requested again
            // (FilterMembersCoroutine); the follow itself stays (loadParticipant would delete it).
            // The reload is launched without waiting for it, so it can finish before or after
            // updateFlag returns.
            scope.launch(Dispatchers.Main, block = FilterMembersCoroutine(this, participantKey, null)
                as suspend CoroutineScope.() -> Unit)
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
                        // onSuccess, then the shortlist of the current event from its first page
                        // (refreshConnections is InvokeAndReloadCoroutine's body)
                        scope.launch(Dispatchers.Main, block = InvokeAndReloadCoroutine(onSuccess, this@connectAndFetchFlow, null)
                            as suspend CoroutineScope.() -> Unit)
                    }
                }
            } else {
                ConnectivityClient.getApiService().updateFlag(participantKey, isConnected).also {
                    if (it.isSuccessful) {
                        // onSuccess, then the shortlist of the current event from its first page
                        // (refreshConnections is InvokeAndReloadCoroutine's body)
                        scope.launch(Dispatchers.Main, block = InvokeAndReloadCoroutine(onSuccess, this@connectAndFetchFlow, null)
                            as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        }
        )
}

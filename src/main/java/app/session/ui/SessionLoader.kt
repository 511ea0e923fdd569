/*
 * Requests the zoom link for one session id and passes the outcome to a success or an error
 * callback launched in the given scope.
 */
package app.session.ui

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.SessionActionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionLoader(
    private val sessionId: String,
    private val scope: CoroutineScope,
    private val onSuccess: (SessionActionResponse) -> Unit,
    private val onError: () -> Unit,
) {
    suspend fun load()
    {
        // load suspends for the request and branches only on isSuccessful; an exception thrown by
        // the call propagates out of load with neither callback run.
        val response = ConnectivityClient.apiService.getZoomLink(sessionId)
        if (response.isSuccessful)
        {
            // Both callbacks run on the main dispatcher in the supplied scope, so load returns
            // without waiting for them.
            scope.launch(Dispatchers.Main) {
                handleSessionSuccess(onSuccess, response)
            }
        }
        else
        {
            scope.launch(Dispatchers.Main) {
                handleSessionError(onError)
            }
        }
    }
}

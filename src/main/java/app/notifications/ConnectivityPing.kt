/*
 * Resets the notifications badge through the API service when run as a suspend action on a scope.
 */
package app.notifications

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class ConnectivityPing : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            ConnectivityClient.getApiService().resetNotificationsBadge()
        }.onFailure {
            // Failures are only logged, never rethrown to the caller.
            Timber.d(it)
        }
    }
}

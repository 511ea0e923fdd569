package app.members

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Sends the request for [consentId] on the IO dispatcher and waits for it to finish.
 */
internal suspend fun CoroutineScope.accountFetchCoroutine(consentId: String) {
    // collect() with no action only drives the flow: this suspends until deleteFlag returns, and
    // its result is discarded.
    flow {
        emit(ConnectivityClient.apiService.deleteFlag(consentId))
    }
        .flowOn(Dispatchers.IO)
        .collect()
}

/*
 * A cold flow emitting one deleteFlag response, requested only on collection.
 */
package app.members

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.flow.flow

fun apiResponseFlow(participantKey: String) = flow {
    emit(ConnectivityClient.getApiService().deleteFlag(participantKey))
}

/*
 * Emits one value into the calling flow: the API service's addFlag result for the event id, with
 * false passed.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.EventsFlow(eventIdentifier: String) {
    // The service is looked up again on every call.
    val api = ConnectivityClient.getApiService()
    // Emits whatever addFlag returns.
    emit(api.addFlag(eventIdentifier, false))
}

/*
 * Calls the API's deleteFlag for the given event id and emits the returned value once into the
 * supplied flow collector.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.flow.FlowCollector

class FetchEventsFlowCollector(private val eventId: String) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        with(
        ConnectivityClient.getApiService()
            .deleteFlag(eventId))
        {
            collector.emit(this)
        }
    }
}

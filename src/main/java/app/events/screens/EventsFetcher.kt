/*
 * Requests event sessions for a label and date range from the API service and turns the HTTP
 * response into one RepositoryDataState, emitted once to the collector.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BaseEvent
import kotlinx.coroutines.flow.FlowCollector

class EventsFetcher(
    private val label: String,
    private val collector: FlowCollector<RepositoryDataState<*>>,
    private val dateFrom: String,
    private val dateTo: String
) {
    suspend fun fetch() {
        val ai = ConnectivityClient.getApiService()
        val res = ai.getEventsSessions(
            label,
            dateFrom,
            dateTo
        )

        val dataVal = if (res.isSuccessful) {
            val list = BaseEvent.fromString(res.body())
            // A null and an empty parsed list both become NoDataAvailable, so HaveData always
            // holds at least one item.
            if (list != null && list.isNotEmpty())
                (RepositoryDataState.HaveData(list) as RepositoryDataState<*>)
            else
                (RepositoryDataState.NoDataAvailable as RepositoryDataState<*>)
        } else {
            // On failure, GotError gets a Throwable and a message, both from res.message(), plus
            // the raw response.
            val msg = res.message()
            (RepositoryDataState.GotError(Throwable(res.message()), msg, res) as RepositoryDataState<*>)
        }
        collector.emit(dataVal)
    }
}

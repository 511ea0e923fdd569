/*
 * Runs an event search for the fixed query and emits exactly one state. A successful response is
 * first reported to Mixpanel with the x-count header, then parsed into HaveData or
 * NoDataAvailable; an unsuccessful one becomes GotError. Exceptions thrown by the request are not
 * caught here.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.Mixpanel
import com.galnotro.models_library.Event
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelPage
import com.galnotro.models_library.MixpanelProperty
import com.galnotro.models_library.Search
import kotlinx.coroutines.flow.FlowCollector

class SearchRequestCollector(
    private val query: String,
    ) : suspend (FlowCollector<RepositoryDataState<List<Event>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<List<Event>>>) {
        val response = ConnectivityClient.getApiService()
            .searchEvents(query)
        var result: RepositoryDataState<List<Event>>
        if (response.isSuccessful) {
            // A missing or non-integer header gives a count of 0.
            val count = response.headers().get(
                "x-count"
            )?.toIntOrNull() ?: 0
            // An empty query sends no analytics; a blank but non-empty one still sends, with an
            // empty keyword after trimming.
            val queryString = query.takeIf { it.isNotEmpty() }
            queryString?.let {
                val builder = Mixpanel.createEventBuilder(MixpanelEvent.Search)
                builder.setPage(MixpanelPage.Event)
                builder.addProperties(
                    MixpanelProperty(
                        MixpanelProperty.Key.Keyword,
                        queryString.lowercase().trim()
                    ),
                    MixpanelProperty(
                        MixpanelProperty.Key.Count,
                        count
                    )
                )
                builder.send()
            }
            // Non-Event documents are dropped; a null parse or an empty remainder both give
            // NoDataAvailable.
            result = Search.fromString(response.body())
                ?.data
                ?.mapNotNull { it.document as? Event }
                ?.takeIf { it.isNotEmpty() }
                ?.let { RepositoryDataState.HaveData(it) }
                ?: RepositoryDataState.NoDataAvailable
        } else {
            result = RepositoryDataState.GotError(response = response)
        }
        return collector.emit(result)
    }

}

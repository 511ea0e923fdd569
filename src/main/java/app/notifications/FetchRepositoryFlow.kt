/*
 * Fetches one page of notifications from the given endpoint and emits exactly one state: HaveData
 * with the page, or NoDataAvailable. On data it also moves the owning repository's endpoint to the
 * link extracted from the response.
 */
package app.notifications

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.connectivity_library.utils.extractLinkUrl
import com.galnotro.models_library.Notification
import kotlinx.coroutines.flow.FlowCollector

class FetchRepositoryFlow(
    private val endpoint: String,
    private val owner: NotificationRepository,
) : suspend (FlowCollector<RepositoryDataState<List<Notification>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<List<Notification>>>) {
        val response = ConnectivityClient.getApiService().getNotificationsByUrl(endpoint)
        // A null body and an empty list both count as no data, so both leave the stored endpoint
        // unchanged.
        val notifications = response.body()?.takeIf { it.isNotEmpty() }
        val listState = if (notifications != null) {
            // The next page link is only kept when this page has data
            owner.endpoint = extractLinkUrl(response)
            RepositoryDataState.HaveData(notifications)
        } else {
            RepositoryDataState.NoDataAvailable
        }
        collector.emit(listState)
    }
}

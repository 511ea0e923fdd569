package app.notifications

import com.galnotro.connectivity_library.model.BaseViewModel
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

class NextUrlFlowMapper(
    private val owner: NotificationsViewModel,
) : (BaseViewModel.NextUrlFlow<Notification, Unit>, String, String) -> Flow<RepositoryDataState<List<Notification>>> {
    /**
     * Only nextUrlFlow is read: the page source is always the repository's stored endpoint.
     */
    override fun invoke(nextUrlFlow: BaseViewModel.NextUrlFlow<Notification, Unit>, query: String, url: String): Flow<RepositoryDataState<List<Notification>>> {
        // Fetch failures reach collectors as GotError and do not end the flow with an exception.
        val repository = owner.repository
        // Without a next page link there is nothing more to load
        return repository.endpoint?.let { url ->
            flow(FetchRepositoryFlow(url, repository)).catch(ErrorToStateFlow())
        } ?: emptyFlow()
    }
}

package app.notifications

import com.galnotro.connectivity_library.model.BaseViewModel
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

class NextUrlFlowMapper(
    private val owner: NotificationsViewModel,
) : (BaseViewModel.NextUrlFlow, Unit, String) -> Flow<RepositoryDataState> {
    /**
     * Only p1 is read: the page source is always the repository's stored endpoint.
     */
    override fun invoke(p1: BaseViewModel.NextUrlFlow, p2: Unit, p3: String): Flow<RepositoryDataState> {
        // Fetch failures reach collectors as GotError and do not end the flow with an exception.
        val repository = owner.represent
        // Without a next page link there is nothing more to load
        return repository.endpoint?.let { url ->
            flow(FetchRepositoryFlow(url, repository)).catch(ErrorToStateFlow())
        } ?: emptyFlow()
    }
}

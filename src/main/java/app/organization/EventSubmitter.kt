/*
 * Starts one page load of organizations for the view model's event, page, query and filters. Calls
 * made while the view model is disabled or already loading get an empty flow.
 */
package app.organization

import app.filters.buildFilterMap
import com.galnotro.connectivity_library.repositories.OrganizationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class EventSubmitter(private val viewModel: FilterViewModel) : (String) -> Flow<Any?> {

    override fun invoke(query: String): Flow<Any?> =
        if (viewModel.enabled && !viewModel.isLoading) {
            // Set before the flow is built, and cleared in onCompletion whether the flow finishes,
            // fails or is cancelled.
            viewModel.isLoading = true
            val organizations = OrganizationsRepository.getOrganizations(
                viewModel.eventId,
                viewModel.pageIndex,
                query,
                buildFilterMap(viewModel.filters.value as ArrayList<Filter?>?, null),
            )
                .map { LoadingStateEmitter() }
                .catch { RegistrationFlow() }
                .let { CombinedFlow(it, viewModel, query) }
                .flowOn(Dispatchers.IO)
                .onCompletion { viewModel.isLoading = false }
            organizations
        } else {
            emptyFlow()
        }
}

/*
 * Function object that builds the flow used to load one page of followed participants, from the
 * paging flow, an optional query and the page URL.
 */
package app.participants

import com.galnotro.connectivity_library.model.BaseViewModel
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Builds the paged flow of followed participants; failures are emitted as errors.
 */
class SimpleNextUrlFlowLambda(
    private val viewModel: FollowedParticipantsViewModel,
) : (BaseViewModel.NextUrlFlow<Member, Any?>, String?, String) -> Flow<RepositoryDataState<List<Member>>> {

    override operator fun invoke(
        nextUrlFlow: BaseViewModel.NextUrlFlow<Member, Any?>,
        query: String?,
        url: String,
    ): Flow<RepositoryDataState<List<Member>>> {
        // The flow is cold, so its body runs only when collected. ErrorCollectLambda turns any
        // exception thrown upstream into one GotError emission.
        return flow { FetchFollowedParticipants(query, url, viewModel, nextUrlFlow) }.catch(ErrorCollectLambda())
    }
}

package app.participants

import com.galnotro.connectivity_library.model.BaseViewModel
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Builds the paged flow of followed participants; failures are emitted as errors.
 */
class SimpleNextUrlFlowLambda(
    private val viewModel: FollowedParticipantsViewModel,
) : (BaseViewModel.NextUrlFlow, String?, String) -> Flow<RepositoryDataState<FollowedParticipantsResponse>> {

    /**
     * Each call builds a new cold flow, and nothing is fetched until it is collected.
     */
    override operator fun invoke(
        nextUrlFlow: BaseViewModel.NextUrlFlow,
        iterator: String?,
        url: String,
    ): Flow<RepositoryDataState<FollowedParticipantsResponse>> {
        val fetch = FetchFollowedParticipants(iterator, url, viewModel, nextUrlFlow)
        // catch sits after the fetch, so a thrown exception reaches the collector as one GotError
        // item instead.
        return flow(fetch).catch(ErrorCollectLambda())
    }
}

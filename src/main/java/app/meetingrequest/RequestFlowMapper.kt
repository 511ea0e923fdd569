/*
 * Maps a profile request to a flow. getUserProfile gets the request's eventId and guestId, Loading
 * is emitted first, and RepositoryFlowCollector forwards the results. No catch is attached, so
 * failures reach the collector.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class RequestFlowMapper(private val viewModel: BilateralMeetingViewModel) : (GetUserProfileRequestData) -> Flow<RepositoryDataState<*>> {
    override operator fun invoke(request: GetUserProfileRequestData): Flow<RepositoryDataState<*>> {
        val formatted = viewModel.repository.getUserProfile(request.eventId, request.guestId).onStart(
            LoadingStateEmitter()
        )
        return flow(RepositoryFlowCollector(formatted, viewModel))
    }
}

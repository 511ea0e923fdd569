/*
 * Turns a request-data object into a flow of repository states. It asks BilateralRepository for
 * available rooms using the five request fields and adds the LoadingEmitSuspend action before the
 * feed with onStart. The result is wrapped in a cold flow builder, which sends it through the
 * index-0 mapping only when the flow is collected.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.repositories.BilateralRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

class SubmitRequestLambda(
    val viewModel: BilateralMeetingViewModel
) : (AvailableRoomsRequestData) -> Flow<RepositoryDataState<*>> {

    override fun invoke(reqData: AvailableRoomsRequestData): Flow<RepositoryDataState<*>> {
        val feed = BilateralRepository.getBilateralAvailableRooms(
            reqData.eventId,
            reqData.hostId,
            reqData.guestId,
            reqData.duration,
            reqData.sessionStart
        )
        val flow = feed.onStart(LoadingEmitSuspend())
        return kotlinx.coroutines.flow.flow(CollectRequestFlowLambda(flow, viewModel))
    }
}

package app.meetingrequest

import com.galnotro.connectivity_library.repositories.BilateralRepository
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Turns request data into the repository flow that is collected through the view model.
internal class BilateralRequestMapper(
    private val viewModel: CreateMeetingRequestViewModel,
) : Lambda<Flow<Any?>>(1), (MeetingRequestData) -> Flow<Any?> {
    override fun invoke(bilateralRequest: MeetingRequestData): Flow<Any?> {
        // getBilateralInfo is called once per invoke, when invoke runs, not each time the returned
        // flow is collected.
        val response =
                BilateralRepository.getBilateralInfo(
                        bilateralRequest.eventId,
                        bilateralRequest.hostId,
                        bilateralRequest.guestId,
                        bilateralRequest.duration,
                )
        // The repository flow is combined with LoadingStateFlowLambda before it is collected.
        val requestFlow = up.u_2(LoadingStateFlowLambda(2, null), response)
        // The flow is cold, so results reach the view model only while a caller collects it.
        return flow(MeetingRequestCollector(requestFlow, viewModel))
    }
}

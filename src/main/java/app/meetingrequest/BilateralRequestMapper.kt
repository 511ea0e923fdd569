/*
 * Turns one request into a cold flow. The request fields go to the repository, a loading step is
 * put in front with onStart, and the result is wrapped in a flow that forwards each value through
 * the view model.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.repositories.BilateralRepository
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import com.galnotro.connectivity_library.utils.RepositoryDataState

// Turns request data into the repository flow that is collected through the view model.
internal class BilateralRequestMapper(
    private val viewModel: BilateralMeetingViewModel,
) : Lambda<Flow<RepositoryDataState<*>>>(1), (BilateralInfoRequestData) -> Flow<RepositoryDataState<*>> {
    override fun invoke(bilateralRequest: BilateralInfoRequestData): Flow<RepositoryDataState<*>> {
        // The repository is called as soon as invoke runs. The argument order eventId, hostId,
        // guestId, duration must match getBilateralInfo.
        val response =
                BilateralRepository.getBilateralInfo(
                        bilateralRequest.eventId,
                        bilateralRequest.hostId,
                        bilateralRequest.guestId,
                        bilateralRequest.duration,
                )
        val requestFlow = response.onStart(LoadingStateFlowLambda())
        // Nothing is collected until a caller collects this flow. Each new collection runs the
        // onStart step and the forwarding again.
        return flow(MeetingRequestCollector(requestFlow, viewModel))
    }
}

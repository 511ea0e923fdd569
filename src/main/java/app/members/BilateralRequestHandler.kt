package app.members

import kotlinx.coroutines.flow.Flow
import com.galnotro.connectivity_library.model.CurrentUserManagement
import kotlinx.coroutines.flow.flow

// Builds the flow that says whether the participant takes part in the event (and so can be met).
// Constructor:
// - viewModel: ViewModel holding the participant repository.
internal class BilateralRequestHandler(
    private val viewModel: ParticipantViewModel
) : Function1<DefaultRoute, Flow<*>> {
    // Arguments:
    // - request: The request with the event id and the participant id.
    // Return: The participant check flow, or a fallback flow when the request id or the current user is missing.
    override fun invoke(request: DefaultRoute): Flow<*> {
        val currentUserId = CurrentUserManagement.getCurrentUser()?.userId
        val eventId = request.eventId
        // The fallback flow has an empty body, so collectors complete without receiving any value.
        return if (eventId == null || currentUserId == null) {
            flow<Any?> { }
        } else {
            viewModel.participantRepository.checkParticipant(
                eventId,
                request.participantId
            )
        }
    }
}

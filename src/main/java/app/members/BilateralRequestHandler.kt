package app.members

import com.galnotro.connectivity_library.model.CurrentUserManagement
import flows.MappedFlow
import kotlinx.coroutines.flow.flow
import utils.toIdList

// Builds the flow of bilateral guests for a request.
// Constructor:
// - repository: ViewModel holding the bilateral repository.
internal class BilateralRequestHandler(
    private val repository: ParticipantViewModel
) : Function1<SearchQueryAction, Any?> {
    // Arguments:
    // - request: The request with its id and selected values.
    // Return: The guests flow, or a fallback flow when the request id or the current user is missing.
    override fun invoke(request: SearchQueryAction): Any? {
        val currentUserId = CurrentUserManagement.getCurrentUser()?.getUserId()
        val eventId = request.eventId
        // The fallback flow has an empty body, so collectors complete without receiving any value.
        return if (eventId == null || currentUserId == null) {
            flow<Any?> { }
        } else {
            MappedFlow(
                repository.bilateralRepository.getBilateralGuests(
                    eventId,
                    currentUserId,
                    toIdList(request.selectedValues)
                ),
                13
            )
        }
    }
}

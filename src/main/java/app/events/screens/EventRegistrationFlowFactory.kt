/*
 * Turns an event id into a flow of RegistrationFlow, wrapping the SSO token the view model's
 * repository returns for that event's registration URL.
 */
package app.events.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EventRegistrationFlowFactory(
    private val viewModel: EventDetailsViewModel
) : (String) -> Flow<*> {
    override fun invoke(eventId: String): Flow<*> {
        val ssoRepository = viewModel.ssoRepository
        val registerUrl = "https://members.example/events/" + eventId + "/event-name/participation/registration"
        return flow(RegistrationFlow(ssoRepository.getSSOToken(registerUrl)))
    }
}

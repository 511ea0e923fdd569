package app.events.screens

class EventRegistrationFlowFactory(
    private val viewModel: EventDetailsViewModel
) : (String) -> Any {
    override fun invoke(eventId: String): Any {
        val ssoRepository = viewModel.ssoRepository
        // The event id fills the only variable path segment; the rest of the URL is fixed.
        val registerUrl = "https://members.example/events/" + eventId + "/event-name/participation/registration"
        return up.j_2(RegistrationFlow(ssoRepository.getSSOToken(registerUrl), null))
    }
}

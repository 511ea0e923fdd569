package app.members

// Submits a participant identifier to the participant view model: its flag is loaded again.
// Constructor:
// - value: The identifier to submit.
internal class StringSubmitAction(private val value: String) : Function0<Unit> {
    /**
     * Each call pushes the identifier again, even if it was already submitted.
     */
    override fun invoke() {
        val viewModel = ParticipantScreenKt.getViewModel()
        viewModel.participantFlow.request(value)
    }
}

package app.meetingrequest

class RequestFlowMapper(private val viewModel: BilateralMeetingViewModel) : (GetUserProfileRequestData) -> up.j_2 {
    override operator fun invoke(request: GetUserProfileRequestData): up.j_2 {
        // Each request builds a fresh profile flow, combined with a LoadingStateEmitter.
        val formatted = up.u_2(
            LoadingStateEmitter(),
            viewModel.repository.getUserProfile(request.eventId, request.guestId)
        )
        return up.j_2(RepositoryFlowCollector(formatted, viewModel))
    }
}

package app.meetingrequest

import com.google.gson.JsonObject
import common.EventContext

class BilateralRequestFlow(private val viewModel: BilateralMeetingViewModel) : (JsonObject) -> up.w_2 {
    override operator fun invoke(data: JsonObject): up.w_2 {
        // A missing event id is posted as an empty string rather than failing.
        val formatted = up.u_2(
            RequestStartEmitter(),
            viewModel.repository.postCreateBilateral(
                EventContext.eventId ?: "",
                viewModel.getMeetingRequestType(),
                data
            )
        )
        // Failures are reported through EmitErrorState with code 3.
        return up.w_2(up.j_2(CollectRequestsFlow(formatted, viewModel)), EmitErrorState(3))
    }
}

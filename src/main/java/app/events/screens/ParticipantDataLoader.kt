package app.events.screens

import app.scan.MappedFlow
import com.galnotro.connectivity_library.utils.Repository

class ParticipantDataLoader(private val viewModel: EventDetailsViewModel) : (EventDetailsFollowedStatusRequest) -> Any {

    override fun invoke(request: EventDetailsFollowedStatusRequest): Any {
        // A non-null flag is answered locally, with the same flag value given to both emitters.
        // Only null fetches request.eventId from the repository.
        return when (request.shouldFollowUnfollowLocally) {
            true -> {
                up.w_2(
                    fp.a_2.K(up.j_2(HaveDataEmitter(true, null)), rp.i0_2.b),
                    InvertedHaveDataEmitter(true, null)
                )
            }
            false -> {
                up.w_2(
                    fp.a_2.K(up.j_2(HaveDataEmitter(false, null)), rp.i0_2.b),
                    InvertedHaveDataEmitter(false, null)
                )
            }
            null -> {
                up.s_2(
                    Repository.simpleRepositoryFlow(
                        FetchEventCoroutine(request.eventId, null)
                    ).let { flow ->
                        MappedFlow(flow, 8)
                    },
                    NoOpCoroutine(3, null)
                )
            }
        }
    }
}

/*
 * Turns a followed-status request into a flow. A true or false shouldFollowUnfollowLocally emits
 * through HaveDataEmitter with that flag, and InvertedHaveDataEmitter with the same flag handles
 * errors. A null value fetches the event by id through the repository and wraps the result in
 * MappedFlow.
 */
package app.events.screens

import app.scan.MappedFlow
import com.galnotro.connectivity_library.utils.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class ParticipantDataLoader(private val viewModel: EventDetailsViewModel) : (EventDetailsFollowedStatusRequest) -> Flow<*> {

    override fun invoke(request: EventDetailsFollowedStatusRequest): Flow<*> {
        return when (request.shouldFollowUnfollowLocally) {
            true -> {
                // flowOn moves only the upstream emitter to Dispatchers.IO, and catch, placed
                // after it, handles only exceptions thrown upstream, not those raised by later
                // collectors.
                flow(HaveDataEmitter(true)).flowOn(Dispatchers.IO)
                    .catch(InvertedHaveDataEmitter(true))
            }
            false -> {
                flow(HaveDataEmitter(false)).flowOn(Dispatchers.IO)
                    .catch(InvertedHaveDataEmitter(false))
            }
            null -> {
                Repository.simpleRepositoryFlow {
                        fetchEvent(request.eventId)
                    }.let { flow ->
                        MappedFlow(flow, 8)
                    }.onCompletion(NoOpCoroutine(3, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
            }
        }
    }
}
